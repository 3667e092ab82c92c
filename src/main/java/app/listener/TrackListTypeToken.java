/*
 * Captures the generic type ArrayList<Song> in a subclass, so Gson's getType() can deserialize
 * track lists into Song objects.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Song;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public class TrackListTypeToken extends TypeToken<ArrayList<Song>> {
   public TrackListTypeToken(CollectionTrackListActivity activity) {
   }
}

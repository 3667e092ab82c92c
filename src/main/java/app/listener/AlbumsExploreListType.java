/*
 * Gson type token that captures ArrayList<Album>, so fromJson can rebuild a JSON array as that
 * generic list.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public class AlbumsExploreListType extends TypeToken<ArrayList<Album>> {
    public AlbumsExploreListType(AlbumsExploreActivity activity) {
    }
}

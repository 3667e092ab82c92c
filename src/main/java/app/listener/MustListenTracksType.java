/*
 * Gson type token capturing ArrayList<Artist>, used to parse a load-more page's "trackItems"
 * array.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Artist;
import ralrorix.taala.android.activity.MustListenActivity;

public class MustListenTracksType extends TypeToken<ArrayList<Artist>> {
    public MustListenTracksType(MustListenActivity activity) {
    }
}

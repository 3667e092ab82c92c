package app.listener;

import java.util.ArrayList;

import app.music.model.Song;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

/**
 * Fixes ArrayList<Song> as the superclass type argument, which reflection can read at runtime.
 */
public class InstrumentTracksTypeToken extends TypeToken<ArrayList<Song>> {

    public InstrumentTracksTypeToken(InstrumentTracksActivity activity) {}
}

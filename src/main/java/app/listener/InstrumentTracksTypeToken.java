package app.listener;

import java.util.ArrayList;

import app.music.model.Song;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

/**
 * Fixes ArrayList<Song> as the superclass type argument, which reflection can read at runtime.
 */
public class InstrumentTracksTypeToken extends a.f.e.f0.a_2<ArrayList<Song>> {

    public InstrumentTracksTypeToken(InstrumentTracksActivity activity) {}
}

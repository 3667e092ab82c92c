package app.listener;

import java.util.ArrayList;

import app.music.model.Artist;
import ralrorix.taala.android.activity.MustListenActivity;

/**
 * Its only content is the type argument ArrayList<Artist>. The activity parameter is not stored.
 */
public class MustListenTracksTypeAlt extends a.f.e.f0.a_2<ArrayList<Artist>> {
    public MustListenTracksTypeAlt(MustListenActivity activity) {
    }
}

package app.listener;

import java.util.ArrayList;

import app.music.model.MustListen;
import ralrorix.taala.android.activity.MustListenActivity;

/**
 * Its only content is the type argument ArrayList<MustListen>. The activity parameter is not
 * stored.
 */
public class MustListenGenresType extends a.f.e.f0.a_2<ArrayList<MustListen>> {
    public MustListenGenresType(MustListenActivity activity) {
    }
}

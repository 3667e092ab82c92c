package app.listener;

import java.util.ArrayList;

import app.music.model.Talk;
import ralrorix.taala.android.activity.TalkActivity;

/**
 * Fixes ArrayList<Talk> as the superclass type argument, which reflection can read at runtime.
 */
public class TalkTypeToken extends a.f.e.f0.a_2<ArrayList<Talk>> {

    public TalkTypeToken(TalkActivity activity) {}
}

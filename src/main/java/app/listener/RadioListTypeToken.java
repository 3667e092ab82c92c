package app.listener;

import java.util.ArrayList;

import app.music.model.CastMember;
import ralrorix.taala.android.activity.RadioActivity;

/**
 * Fixes ArrayList<CastMember> as the superclass type argument, which reflection can read at
 * runtime.
 */
public class RadioListTypeToken extends a.f.e.f0.a_2<ArrayList<CastMember>> {

    public RadioListTypeToken(RadioActivity activity) {}
}

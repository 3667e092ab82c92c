package app.listener;

import java.util.ArrayList;

import a.f.e.f0.a_2;
import app.music.model.LiveRadio;
import ralrorix.taala.android.activity.RadioActivity;

/**
 * The constructor argument is never stored. The list type comes from the generic parameter.
 */
public class RadioTypeToken extends a_2<ArrayList<LiveRadio>> {
    public RadioTypeToken(RadioActivity radioActivity) {
    }
}

package app.listener;

import java.util.ArrayList;

import a.f.e.f0.a_2;
import app.music.model.RadioFilter;
import ralrorix.taala.android.activity.RadioActivity;

/**
 * The constructor argument is never stored. The list type comes from the generic parameter.
 */
public class RadioTypeToken2 extends a_2<ArrayList<RadioFilter>> {
    public RadioTypeToken2(RadioActivity radioActivity) {
    }
}

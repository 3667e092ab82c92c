/*
 * Gson type token for ArrayList<RadioFilter>, giving fromJson the element type that generic
 * erasure would otherwise hide at runtime.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.RadioFilter;
import ralrorix.taala.android.activity.RadioActivity;

public class RadioTypeToken2 extends TypeToken<ArrayList<RadioFilter>> {
    public RadioTypeToken2(RadioActivity radioActivity) {
    }
}

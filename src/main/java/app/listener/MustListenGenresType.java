/*
 * Gson type token capturing ArrayList<MustListen>, used to read the "filters" array into a typed
 * list.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.MustListen;
import ralrorix.taala.android.activity.MustListenActivity;

public class MustListenGenresType extends TypeToken<ArrayList<MustListen>> {
    public MustListenGenresType(MustListenActivity activity) {
    }
}

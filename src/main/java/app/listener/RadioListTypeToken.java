/*
 * Gson TypeToken capturing ArrayList<CastMember> for decoding JSON arrays. The RadioActivity
 * argument is unused.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.CastMember;
import ralrorix.taala.android.activity.RadioActivity;

public class RadioListTypeToken extends TypeToken<ArrayList<CastMember>> {

    public RadioListTypeToken(RadioActivity activity) {}
}

/*
 * Gson TypeToken capturing ArrayList<Talk> for decoding JSON arrays. The TalkActivity argument is
 * ignored.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Talk;
import ralrorix.taala.android.activity.TalkActivity;

public class TalkTypeToken extends TypeToken<ArrayList<Talk>> {

    public TalkTypeToken(TalkActivity activity) {}
}

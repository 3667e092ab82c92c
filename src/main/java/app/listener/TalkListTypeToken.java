/*
 * Gson type token for an ArrayList of Talk, used to parse the "data" array when the feed is
 * replaced. The constructor ignores its activity argument.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Talk;
import ralrorix.taala.android.activity.TalkActivity;

public class TalkListTypeToken extends TypeToken<ArrayList<Talk>> {

   public TalkListTypeToken(TalkActivity activity) {

   }
}

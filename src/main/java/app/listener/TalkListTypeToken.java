package app.listener;

import java.util.ArrayList;

import app.music.model.Talk;
import ralrorix.taala.android.activity.TalkActivity;

/**
 * Empty subclass. The activity argument is not stored.
 */
public class TalkListTypeToken extends a.f.e.f0.a_2<ArrayList<Talk>> {

   public TalkListTypeToken(TalkActivity activity) {

   }
}

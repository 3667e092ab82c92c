/*
 * Gson type token for ArrayList<TaalaCollection>, so that fromJson can build elements of that
 * generic type despite erasure.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.TaalaCollection;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.CollectionsActivity;

public class CollectionsTypeToken extends TypeToken<ArrayList<TaalaCollection>> {
    public CollectionsTypeToken(CollectionsActivity activity) {
    }
}

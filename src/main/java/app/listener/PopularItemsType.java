package app.listener;

import java.util.ArrayList;

import app.music.model.PopularRalrorix;
import com.google.gson.reflect.TypeToken;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * The constructor argument is never stored. Only getType() is read, by PopularItemsCallback.
 */
public class PopularItemsType extends TypeToken<ArrayList<PopularRalrorix>> {
    public PopularItemsType(PopularRalrorixActivity activity) {
    }
}

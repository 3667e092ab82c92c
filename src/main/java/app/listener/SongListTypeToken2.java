/*
 * Gson TypeToken subclass that captures the full generic type ArrayList<Plan>, so Gson can rebuild
 * a typed plan list despite erasure.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.music.model.Plan;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public class SongListTypeToken2 extends TypeToken<ArrayList<Plan>> {
    public SongListTypeToken2(PremiumPurchaseActivity premiumPurchaseActivity) {
        super();
    }
}

package app.listener;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;
import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import ralrorix.taala.android.activity.RadioActivity;

/**
 * Rebuilds the radio screen sections from one JSON response.
 */
public final class RadioDataCallback implements a.b.c.q_2.b {
    public final RadioActivity activity;

    public RadioDataCallback(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a( Object jsonObject) {
        RadioActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) jsonObject;
        String str = RadioActivity.TAG12;
        Objects.requireNonNull(activity);
        if (jSONObject != null) {
            // The old sections are removed before the calls and any new sections, so a refresh
            // never duplicates them.
            activity.radioItems.clear();
            a.b.b.a.a_2.u(2, activity.radioItems);
            try {
                ArrayList itemsList;
                // Sections are added in a fixed order regardless of JSON order: live radio (13),
                // filters (12), then data (11). Missing keys are skipped.
                if (jSONObject.has("liveradio")) {
                    itemsList = (ArrayList<Object>) new l_2().a().e(String.valueOf(jSONObject.getJSONArray("liveradio")), new RadioTypeToken(activity).b);
                    activity.radioItems.add(new ItemHolder(itemsList, 13));
                }
                if (jSONObject.has("filters")) {
                    itemsList = (ArrayList<Object>) new l_2().a().e(String.valueOf(jSONObject.getJSONArray("filters")), new RadioTypeToken2(activity).b);
                    activity.radioItems.add(new ItemHolder(itemsList, 12));
                }
                if (jSONObject.has("data")) {
                    Skeleton skeleton = new Skeleton();
                    skeleton.setTitle("Radio");
                    itemsList = (ArrayList<Object>) new l_2().a().e(String.valueOf(jSONObject.getJSONArray("data")), new RadioListTypeToken(activity).b);
                    activity.radioItems.add(new ItemHolder(skeleton, itemsList, 11));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            a.b.b.a.a_2.u(0, activity.radioItems);
            activity.adapter.b_3.a();
        }
    }
}

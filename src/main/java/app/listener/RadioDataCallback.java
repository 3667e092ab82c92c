/*
 * Rebuilds the radio screen's item list from a Volley JSON response. It clears radioItems and adds
 * a leading entry through AppStrings.addItem(2, ...). Then each of the optional arrays
 * "liveradio", "filters" and "data" is parsed with Gson and wrapped in an ItemHolder with type
 * code 13, 12 or 11. Finally a trailing entry is added with addItem(0, ...) and the adapter is
 * notified.
 */
package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.util.AppStrings;
import ralrorix.taala.android.activity.RadioActivity;

public final class RadioDataCallback implements Response.Listener {
    public final RadioActivity activity;

    public RadioDataCallback(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse( Object jsonObject) {
        RadioActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) jsonObject;
        String str = RadioActivity.TAG;
        Objects.requireNonNull(activity);
        // A null response leaves the list and the adapter as they were.
        if (jSONObject != null) {
            activity.radioItems.clear();
            AppStrings.addItem(2, activity.radioItems);
            try {
                ArrayList itemsList;
                // Each section is added only when its key is present, and always in this fixed
                // order; a missing key simply skips that section.
                if (jSONObject.has("liveradio")) {
                    itemsList = (ArrayList<Object>) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("liveradio")), new RadioTypeToken(activity).getType());
                    activity.radioItems.add(new ItemHolder(itemsList, 13));
                }
                if (jSONObject.has("filters")) {
                    itemsList = (ArrayList<Object>) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("filters")), new RadioTypeToken2(activity).getType());
                    activity.radioItems.add(new ItemHolder(itemsList, 12));
                }
                if (jSONObject.has("data")) {
                    // Only the "data" section gets a header Skeleton, titled "Radio".
                    Skeleton skeleton = new Skeleton();
                    skeleton.setTitle("Radio");
                    itemsList = (ArrayList<Object>) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new RadioListTypeToken(activity).getType());
                    activity.radioItems.add(new ItemHolder(skeleton, itemsList, 11));
                }
            } catch (Exception e) {
                // A parse failure stops at the failing section, and earlier sections stay. The
                // trailing item and the adapter refresh still run, because they come after the
                // catch.
                e.printStackTrace();
            }
            AppStrings.addItem(0, activity.radioItems);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

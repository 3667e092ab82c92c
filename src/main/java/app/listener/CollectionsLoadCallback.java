/*
 * Volley success listener for the collections request. It parses the "data" array of the JSON
 * response into TaalaCollection objects with Gson, replaces the activity's list with them,
 * refreshes the adapter, and shows the shuffle button only when more than one collection is
 * present.
 */
package app.listener;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class CollectionsLoadCallback implements Response.Listener {
    public final CollectionsActivity activity;

    public CollectionsLoadCallback(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        CollectionsActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(activity);
        // A null response is ignored, which leaves the current list and button untouched.
        if (jSONObject != null) {
            try {
                // The list is cleared before parsing, so a missing "data" key or malformed JSON
                // leaves it empty and goes to the catch block.
                activity.collections.clear();
                Collection collection = (Collection) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new CollectionsTypeToken(activity).getType());
                activity.collections.addAll(collection);
                activity.adapter.notifyDataSetChanged();
                // For example, one collection hides the button (8 is View.GONE) and two show it (0
                // is View.VISIBLE).
                if (activity.collections.size() > 1) {
                    activity.shuffleButton.setVisibility(0);
                } else {
                    activity.shuffleButton.setVisibility(8);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(activity.context);
            }
        }
    }
}

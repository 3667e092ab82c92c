package app.listener;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import ralrorix.taala.android.activity.CollectionsActivity;

/**
 * Success handler for the collections request. It replaces activity.collections with the "data"
 * array. A null response does nothing.
 */
public final class CollectionsLoadCallback implements a.b.c.q_2.b {
    public final CollectionsActivity activity;

    public CollectionsLoadCallback(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        CollectionsActivity activity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(activity);
        if (jSONObject != null) {
            try {
                // The list is cleared first. If parsing fails it stays empty, the exception is
                // logged and an error dialog is shown.
                activity.collections.clear();
                Collection collection = (Collection) new l_2().a().e(String.valueOf(jSONObject.getJSONArray("data")), new CollectionsTypeToken(activity).b);
                activity.collections.addAll(collection);
                activity.adapter.b_3.a();
                // Shuffle needs at least two collections. With one or none the button is set to
                // GONE.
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

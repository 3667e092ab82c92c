/*
 * Handles a Volley JSON response for the talk feed. It stores the current and total page numbers,
 * parses the "data" array with Gson, and either appends the items to the existing adapter or
 * builds a new adapter. On success it resets the loading flag and the load-more listener; a
 * failure is logged and shown as an error dialog.
 */
package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.music.model.Talk;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.ui.adapter.FeedAdapter2;
import ralrorix.taala.android.activity.TalkActivity;

public final class TalkDataCallback implements Response.Listener {
    public final boolean appendMode;
    public final TalkActivity activity;

    public TalkDataCallback(TalkActivity activity, boolean z) {
        this.activity = activity;
        this.appendMode = z;
    }

    @Override
    public final void onResponse(Object obj) {
        TalkActivity activity = this.activity;
        boolean append = this.appendMode;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(activity);
        // A null response changes nothing, not even the page counters.
        if (response != null) {
            try {
                // optInt returns 1 when a key is missing or not a number, so such a response is
                // treated as a single page.
                activity.pageNumber = response.optInt("curpage", 1);
                // initialPage holds the total page count, which RemoveLoadingRunnable compares
                // with pageNumber.
                activity.initialPage = response.optInt("totalpages", 1);
                ArrayList<Talk> items;
                if (append) {
                    items = new ArrayList();
                    items.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("data")), new TalkTypeToken(activity).getType()));
                    FeedAdapter2 feedAdapter2 = activity.adapter;
                    // After addAll, the list size minus the page size is the first new index: 10
                    // old items plus 5 new gives start 10 and count 5.
                    feedAdapter2.items.addAll(items);
                    // The range passed covers every item added by this page.
                    feedAdapter2.notifyItemRangeInserted(feedAdapter2.items.size() - items.size(), items.size());
                } else {
                    items = new ArrayList();
                    items.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("data")), new TalkListTypeToken(activity).getType()));
                    // Replace mode builds a fresh adapter on the new items instead of clearing the
                    // old one, and attaches it to recyclerView.
                    activity.adapter = new FeedAdapter2(activity.context, items, activity.recyclerView, TalkActivity.TAG);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                // This runs after the branch, so in replace mode the flag and listener go on the
                // new adapter.
                activity.adapter.loading = false;
                activity.adapter.loadMoreListener = new TalkLoadMoreListener(activity);
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(activity.context);
            }
        }
    }
}

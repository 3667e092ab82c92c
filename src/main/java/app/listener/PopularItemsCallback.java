/*
 * Applies one page of popular items from the server to the popular screen. A first load replaces
 * the list, records the page count and decides whether the listen button shows; a load-more
 * response appends. Both finish by clearing the adapter's loading flag and installing a
 * DelayedRunListener for the next request.
 */
package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.music.model.PopularRalrorix;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.ui.adapter.PopularRalrorixAdapter;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class PopularItemsCallback implements Response.Listener {
    public final PopularRalrorixActivity activity;
    public final boolean loadMore;

    public PopularItemsCallback(PopularRalrorixActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onResponse(Object obj) {
        PopularRalrorixActivity popularActivity = this.activity;
        boolean loadMore = this.loadMore;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(popularActivity);
        if (response != null) {
            // One type token from PopularItemsType serves both branches for parsing the "data"
            // array.
            Type type = new PopularItemsType(popularActivity).getType();
            try {
                if (loadMore) {
                    // Appending then refreshing the whole adapter redraws every row, not just the
                    // new ones.
                    popularActivity.ralrorixList.addAll((Collection) new GsonBuilder().create().fromJson(response.getJSONArray("data").toString(), type));
                    popularActivity.adapter.notifyDataSetChanged();
                } else {
                    // getInt throws when "totalpages" is missing, which sends the response to the
                    // error dialog before the list is touched.
                    popularActivity.firstPage = response.getInt("totalpages");
                    popularActivity.ralrorixList.clear();
                    // Notifying after the clear and before the refill lets the adapter drop the
                    // old rows first.
                    popularActivity.adapter.notifyDataSetChanged();
                    popularActivity.ralrorixList.addAll((Collection) new GsonBuilder().create().fromJson(response.getJSONArray("data").toString(), type));
                    PopularRalrorixAdapter itemsAdapter = popularActivity.adapter;
                    ArrayList<PopularRalrorix> items = popularActivity.ralrorixList;
                    // Rebinds only when the adapter holds a different list object. If it already
                    // shares ralrorixList, the refill shows through the same reference.
                    if (itemsAdapter.raagas != items) {
                        itemsAdapter.raagas = items;
                        itemsAdapter.notifyItemRangeInserted(0, items.size());
                    }
                    // The listen button needs more than one item: 2 or more shows it, while 0 or 1
                    // hides it with GONE.
                    if (popularActivity.ralrorixList.size() > 1) {
                        popularActivity.listenButton.setVisibility(0);
                    } else {
                        popularActivity.listenButton.setVisibility(8);
                    }
                }
                PopularRalrorixAdapter itemsAdapter = popularActivity.adapter;
                // Reached only on success, so a failed response leaves loading and the previous
                // listener as they were.
                itemsAdapter.loading = false;
                itemsAdapter.loadMoreListener = new DelayedRunListener(popularActivity);
            } catch (Exception e) {
                // JSON and cast errors are logged and reported with the generic unexpected-error
                // dialog.
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(popularActivity.context);
            }
        }
    }
}

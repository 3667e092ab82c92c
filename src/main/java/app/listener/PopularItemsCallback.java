package app.listener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.music.model.PopularItem;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.ui.adapter.PopularItemsAdapter;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Handles one page of popular items. loadMore decides between appending a page and replacing the
 * whole list.
 */
public final class PopularItemsCallback implements a.b.c.q_2.b {
    public final PopularRalrorixActivity activity;
    public final boolean loadMore;

    public PopularItemsCallback(PopularRalrorixActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void a(Object obj) {
        PopularRalrorixActivity popularActivity = this.activity;
        boolean loadMore = this.loadMore;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(popularActivity);
        // A null response is ignored entirely: loadRequested is not reset and no new load-more
        // listener is installed.
        if (response != null) {
            Type type = new PopularItemsType(popularActivity).b;
            try {
                if (loadMore) {
                    // Appending keeps earlier pages in place. "totalpages" is read only on a first
                    // load.
                    popularActivity.popularItems.addAll((Collection) new a.f.e.l_2().a().e(response.getJSONArray("data").toString(), type));
                    popularActivity.adapter.b_3.a();
                } else {
                    // firstPage holds the total page count from "totalpages", not a page index.
                    popularActivity.firstPage = response.getInt("totalpages");
                    // The list is emptied before the new page is added, so a refresh does not
                    // duplicate items.
                    popularActivity.popularItems.clear();
                    popularActivity.adapter.b_3.a();
                    popularActivity.popularItems.addAll((Collection) new a.f.e.l_2().a().e(response.getJSONArray("data").toString(), type));
                    PopularItemsAdapter itemsAdapter = popularActivity.adapter;
                    ArrayList<PopularItem> items = popularActivity.popularItems;
                    // Rebinds only when the adapter holds a different list object. If it already
                    // shares popularItems, the refill shows through the same reference.
                    if (itemsAdapter.items != items) {
                        itemsAdapter.items = items;
                        itemsAdapter.b_3.d(0, items.size());
                    }
                    // The count view is shown only for two or more items. GONE (8) removes its
                    // space for zero or one.
                    if (popularActivity.popularItems.size() > 1) {
                        popularActivity.countView.setVisibility(0);
                    } else {
                        popularActivity.countView.setVisibility(8);
                    }
                }
                PopularItemsAdapter itemsAdapter = popularActivity.adapter;
                // Reset after every parsed page so later scrolling can request the next one. On an
                // exception the flag keeps its value.
                itemsAdapter.loadRequested = false;
                itemsAdapter.loadMoreListener = new DelayedRunListener(popularActivity);
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(popularActivity.context5);
            }
        }
    }
}

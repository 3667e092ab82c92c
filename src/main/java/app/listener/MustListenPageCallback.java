/*
 * Handles one page of the must-listen feed. A first load rebuilds the rows as a filter header
 * followed by track rows; a load-more response appends track rows. Both paths update the paging
 * fields, then reset the adapter's load-more state so it can ask for the next page through
 * MustListenRefreshCallback.
 */
package app.listener;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import ralrorix.taala.android.activity.MustListenActivity;
import app.ui.adapter.FeedAdapter;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.music.model.ItemHolder;

public final class MustListenPageCallback implements Response.Listener {
    public final MustListenActivity activity;
    public final boolean loadMore;

    public MustListenPageCallback(MustListenActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onResponse(Object obj) {
        MustListenActivity mustListenActivity = this.activity;
        boolean loadMore = this.loadMore;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(mustListenActivity);
        if (response != null) {
            try {
                // newTracks holds only this response's tracks, while tracks grows across pages and
                // is the shared list every row's ItemHolder receives.
                mustListenActivity.newTracks.clear();
                // Missing paging keys default to 1; the total page count is stored in firstPage.
                mustListenActivity.page = response.optInt("curpage", 1);
                mustListenActivity.firstPage = response.optInt("totalpages", 1);
                if (loadMore) {
                    // Load-more pages list their tracks under "trackItems", a different key from
                    // the first page's "data".
                    mustListenActivity.newTracks.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("trackItems")), new MustListenTracksType(mustListenActivity).getType()));
                    mustListenActivity.tracks.addAll(mustListenActivity.newTracks);
                    // For example, 10 new tracks that bring items to 25 rows give
                    // notifyItemRangeInserted(15, 10), covering positions 15 to 24.
                    int size = mustListenActivity.newTracks.size();
                    for (int i = 0; i < size; i++) {
                        mustListenActivity.items.add(new ItemHolder(mustListenActivity.newTracks.get(i), mustListenActivity.tracks, 20, mustListenActivity.listen));
                    }
                    // Reports the whole range of rows appended for this page.
                    mustListenActivity.adapter.notifyItemRangeInserted(mustListenActivity.items.size() - size, size);
                } else {
                    // A first load starts the rows over: row 0 is a type-19 header built from the
                    // "filters" genres, then one type-20 row per track from "data".
                    mustListenActivity.items.clear();
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("filters")), new MustListenGenresType(mustListenActivity).getType()));
                    mustListenActivity.newTracks.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(response.getJSONArray("data")), new MustListenTracksTypeAlt(mustListenActivity).getType()));
                    mustListenActivity.tracks.addAll(mustListenActivity.newTracks);
                    mustListenActivity.items.add(new ItemHolder(arrayList, mustListenActivity.listen, 19));
                    int size2 = mustListenActivity.newTracks.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        mustListenActivity.items.add(new ItemHolder(mustListenActivity.newTracks.get(i2), mustListenActivity.tracks, 20, mustListenActivity.listen));
                    }
                    // Every row may have changed here, so the whole data set is refreshed instead
                    // of a range.
                    mustListenActivity.adapter.notifyDataSetChanged();
                }
                FeedAdapter feedAdapter = mustListenActivity.adapter;
                // Runs only after parsing succeeded; clearing loadRequested and setting a fresh
                // MustListenRefreshCallback lets the adapter request the next page.
                feedAdapter.loadRequested = false;
                MustListenRefreshCallback loadMoreListener = new MustListenRefreshCallback(mustListenActivity);
                feedAdapter.loadMoreListener = loadMoreListener;
            } catch (Exception e) {
                // Any parse or missing-key error is logged and shown as the generic
                // unexpected-error dialog.
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(mustListenActivity.context);
            }
        }
    }
}

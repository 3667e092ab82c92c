/*
 * Handles paged artist-search responses for ExploreArtistsFragment. A first load sets lastPage and
 * replaces the instrumental list, rewiring the adapter and its filter to the new list. A next-page
 * load appends the parsed rows to that list. Either way, the adapter's loading flag is cleared and
 * a new DelayedRefreshListener is installed, even when parsing fails.
 */
package app.album;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.music.model.Artist;
import app.ui.adapter.InstrumentAdapter;
import app.playlist.AppLogger;

public final class SearchResponseCallback implements com.android.volley.Response.Listener {
    public final ExploreArtistsFragment owner;
    /**
     * true appends the parsed page to the current list; false replaces the list and resets
     * lastPage from the response.
     */
    public final boolean append;

    public SearchResponseCallback(ExploreArtistsFragment fragment, boolean append) {
        super();
        owner = fragment;
        this.append = append;
    }

    @Override
    public final void onResponse(Object response) {
        ExploreArtistsFragment host = this.owner;
        boolean append = this.append;
        JSONObject result = (JSONObject) response;

        // A null response changes nothing, and the loading flag is left as it was.
        if (result != null) {
            Type type = new AlbumListTypeToken(host).getType();

            try {
                if (append) {
                    // After a first load, host.instrumentalItems and adapter.items are the same
                    // list object, so adding here also changes what the adapter shows.
                    host.instrumentalItems.addAll((Collection)
                            new com.google.gson.GsonBuilder().create().fromJson(
                                    String.valueOf(result.getJSONArray("data")),
                                    new AlbumPageTypeToken(host).getType()
                            ));
                    host.instrumentalAdapter.notifyDataSetChanged();
                } else {
                    // totalpages is read before the list is parsed. If it is missing, the
                    // exception skips the replacement and the old list stays.
                    host.lastPage = result.getInt("totalpages");

                    ArrayList<Artist> list = (ArrayList<Artist>) new com.google.gson.GsonBuilder().create().fromJson(
                            result.getJSONArray("data").toString(), type);
                    host.instrumentalItems = list;

                    InstrumentAdapter adapter = host.instrumentalAdapter;
                    // If the adapter already holds this exact list object, neither the
                    // reassignment nor the notify happens.
                    if (adapter.items != list) {
                        adapter.items = list;
                        adapter.filteredItems = list;
                        // The filter is pointed at the new list only when it already exists, so
                        // later text filtering works on the fresh rows and not on stale ones.
                        if (adapter.filter != null) {
                            adapter.filter.items = list;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // Both branches clear the loading flag and install a fresh load-more listener for
                // the next page. A parse failure does the same in the catch below.
                InstrumentAdapter adapter = host.instrumentalAdapter;
                adapter.isLoading = false;
                adapter.loadMoreListener = new DelayedRefreshListener(host);
            } catch (Exception e) {
                AppLogger.logException(e);
                host.instrumentalAdapter.isLoading = false;
                host.instrumentalAdapter.loadMoreListener = new DelayedRefreshListener(host);
            }
        }
    }
}

/*
 * Handles a Volley JSON response for the instrumentalist list of an ExploreArtistsFragment. With
 * append false, it stores "totalpages" in lastPage and replaces the list with the parsed "data"
 * array. With append true, it adds the parsed items to the existing list. After success or a parse
 * failure, it clears the adapter's loadingMore flag and installs a new DelayedLoadCallback. A null
 * response is ignored entirely.
 */
package app.album;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.ui.adapter.ArtistAdapter;

public final class PagedResponseListener
implements com.android.volley.Response.Listener {
    public final ExploreArtistsFragment host;
    public final boolean append;

    public PagedResponseListener(ExploreArtistsFragment host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public final void onResponse(Object object) {
        ExploreArtistsFragment host = this.host;
        // The cast expects a JSONObject. A missing "data" or "totalpages" key makes the org.json
        // getters throw JSONException, which the catch block handles.
        JSONObject response = (JSONObject) object;
        if (response != null) {
            // This type is used only on the replace path below; the append path builds its own
            // type token.
            Type listType = new SongListTypeTokenOne(host).getType();
            try {
                if (this.append) {
                    // Next page: add the items to the existing list
                    host.instrumentalistItems.addAll((Collection) new com.google.gson.GsonBuilder().create()
                            .fromJson(String.valueOf(response.getJSONArray("data")), new SongListTypeTokenThree(host).getType()));
                    host.instrumentalistAdapter.notifyDataSetChanged();
                } else {
                    // lastPage is read only from the first page; appended pages keep that value.
                    host.lastPage = response.getInt("totalpages");
                    // The parsed list is stored in the field and also handed to the adapter, so
                    // later appends go into this same list.
                    ArrayList list = host.instrumentalistItems = (ArrayList) new com.google.gson.GsonBuilder().create()
                            .fromJson(response.getJSONArray("data").toString(), listType);
                    host.instrumentalistAdapter.setItems(list);
                }
                // Reached only when parsing succeeded. After a failure, the catch block
                // resets loadingMore and listener the same way.
                ArtistAdapter adapter = host.instrumentalistAdapter;
                adapter.loadingMore = false;
                adapter.listener = new DelayedLoadCallback(host);
            } catch (Exception e) {
                // The failure is logged rather than rethrown, so the list keeps whatever it held
                // before this response.
                AppLogger.logException(e);
                ArtistAdapter adapter = host.instrumentalistAdapter;
                adapter.loadingMore = false;
                adapter.listener = new DelayedLoadCallback(host);
            }
        }
    }
}

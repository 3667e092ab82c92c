package app.album;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.music.model.Artist;
import app.playlist.AppLogger;

/**
 * Handles one page of the vocalist list. append=false replaces the fragment's vocalist list and
 * reads "totalpages"; append=true adds the "data" array to the existing list.
 */
public final class PageLoadCallback implements com.android.volley.Response.Listener {
    public final ExploreArtistsFragment fragment;
    public final boolean append;

    public PageLoadCallback(ExploreArtistsFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(Object response) {
        ExploreArtistsFragment fragment = this.fragment;
        JSONObject res = (JSONObject) response;
        // A null response is ignored; a parse failure is logged and resets the loading flag and
        // the listener so paging can continue.
        if (res != null) {
            Type token = new AlbumSearchTypeToken(fragment).getType();
            try {
                if (this.append) {
                    fragment.vocalistItems.addAll((Collection<Artist>) new com.google.gson.GsonBuilder().create().fromJson(String.valueOf(res.getJSONArray("data")), new SongListTypeTokenFive(fragment).getType()));
                    fragment.vocalistAdapter.notifyDataSetChanged();
                } else {
                    fragment.lastPage = res.getInt("totalpages");
                    fragment.vocalistItems = (ArrayList<Artist>) new com.google.gson.GsonBuilder().create().fromJson(res.getJSONArray("data").toString(), token);
                    fragment.vocalistAdapter.setItems(fragment.vocalistItems);
                }
                fragment.vocalistAdapter.loadingMore = false;
                fragment.vocalistAdapter.listener = new ScrollToTopTask(fragment);
            } catch (Exception e) {
                AppLogger.logException(e);
                fragment.vocalistAdapter.loadingMore = false;
                fragment.vocalistAdapter.listener = new ScrollToTopTask(fragment);
            }
        }
    }
}

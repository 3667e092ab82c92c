/*
 * Volley success listener for the explore-artists list that uses Gson to parse the "data" array of
 * the JSON object into Artist objects. In append mode the parsed artists are added to the existing
 * list and the adapter is told to redraw. Otherwise the list is replaced and totalpages is stored
 * in lastPage, which NextPageRunnable checks before loading more. Both paths end by clearing
 * loadingMore and giving the adapter a new DelayedRefreshCallback.
 */
package app.album;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.music.model.Artist;
import app.playlist.AppLogger;

public final class PagedResponseHandler implements com.android.volley.Response.Listener {
    public final ExploreArtistsFragment fragment;
    public final boolean append;

    @Override
    public final void onResponse(Object response) {
        ExploreArtistsFragment fragment = this.fragment;
        boolean append = this.append;
        JSONObject res = (JSONObject) response;
        // A null response is ignored. If parsing throws, the exception is logged and
        // loadingMore and the listener are reset so paging can continue.
        if (res != null) {
            Type token = new SongListTypeTokenSix(fragment).getType();
            try {
                if (append) {
                    Collection<Artist> daoSongResponse = (Collection<Artist>) new com.google.gson.GsonBuilder().create().fromJson(String.valueOf(res.getJSONArray("data")), new SongListTypeTokenSeven(fragment).getType());
                    fragment.artistItems.addAll(daoSongResponse);
                    fragment.artistAdapter.notifyDataSetChanged();
                } else {
                    // lastPage is set only on a replacing load, so an append never changes the
                    // paging limit.
                    fragment.lastPage = res.getInt("totalpages");
                    // The Gson result is cast to ArrayList, which holds because the token asks for
                    // ArrayList<Artist>.
                    fragment.artistItems = (ArrayList<Artist>) new com.google.gson.GsonBuilder().create().fromJson(res.getJSONArray("data").toString(), token);
                    fragment.artistAdapter.setItems(fragment.artistItems);
                }
                fragment.artistAdapter.loadingMore = false;
                fragment.artistAdapter.listener = new DelayedRefreshCallback(fragment);
            } catch (Exception e2) {
                AppLogger.logException(e2);
                fragment.artistAdapter.loadingMore = false;
                fragment.artistAdapter.listener = new DelayedRefreshCallback(fragment);
            }
        }
    }

    public PagedResponseHandler(ExploreArtistsFragment fmt, boolean append) {
        this.fragment = fmt;
        this.append = append;
    }
}

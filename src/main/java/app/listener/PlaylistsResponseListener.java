/*
 * Volley success listener for the playlists screen. It parses the "playlists" array with Gson
 * through Playlist.PlaylistListDeserializer, appends the result to the activity's list, and shows
 * either the refreshed list or the empty view. A null response does nothing; an exception is
 * printed and leaves the views as they were.
 */
package app.listener;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.music.model.Playlist;
import ralrorix.taala.android.activity.MyPlaylistsHomeActivity;

public final class PlaylistsResponseListener implements Response.Listener {
    public final MyPlaylistsHomeActivity activity;
    public PlaylistsResponseListener(MyPlaylistsHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        if (jsonObject != null) {
            try {
                Type type = new PlaylistListTypeToken(this.activity).getType();
                ArrayList<Playlist> playlists = this.activity.playlists;
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The deserializer is registered for the exact generic Type, so fromJson with that
                // same Type goes through it.
                gsonBuilder.registerTypeAdapter(type, new Playlist.PlaylistListDeserializer());
                // getJSONArray throws JSONException when "playlists" is missing, and the catch
                // below handles it before anything is added.
                Object playListObject = gsonBuilder.create().fromJson((jsonObject).getJSONArray("playlists").toString(), type);
                // Results are appended, so a second response adds to the first instead of
                // replacing it.
                playlists.addAll((Collection) playListObject);
                // The check uses the whole list, so an empty response after earlier results still
                // keeps the list shown.
                if (this.activity.playlists.size() > 0) {
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.emptyView.setVisibility(View.GONE);
                } else {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

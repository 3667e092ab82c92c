/*
 * Fills the library's playlists list from a server response and switches between the empty-state
 * view and the new-playlist action.
 */
package app.listener;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.music.model.Playlist;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryPlaylistsCallback implements Response.Listener {
    public final LibraryActivity activity;

    public LibraryPlaylistsCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        LibraryActivity libraryActivity = this.activity;
        JSONObject response = (JSONObject) result;
        Objects.requireNonNull(libraryActivity);
        try {
            if (response != null) {
                // The type token gives Gson the generic list type, and the registered
                // PlaylistListDeserializer turns the "playlists" array into Playlist objects,
                // appended to whatever playlistsList already holds.
                Type type = new LibraryRalrorixTypeToken(libraryActivity).getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(type, new Playlist.PlaylistListDeserializer());
                libraryActivity.playlistsList.addAll((Collection) builder.create().fromJson(response.getJSONArray("playlists").toString(), type));
                // With at least one playlist the list is refreshed, the empty view goes INVISIBLE
                // (4, still taking space) and the action container VISIBLE (0); the return skips
                // the empty-state lines below.
                if (libraryActivity.playlistsList.size() > 0) {
                    libraryActivity.playlistsAdapter.notifyDataSetChanged();
                    libraryActivity.emptyContainer.setVisibility(4);
                    libraryActivity.newActionContainer.setVisibility(0);
                    return;
                }
            }
            // Reached for a null response or a result with no playlists.
            libraryActivity.emptyContainer.setVisibility(0);
            libraryActivity.newActionContainer.setVisibility(4);
        } catch (Exception ex) {
            // A missing "playlists" key or a parse error still shows playlists from earlier
            // responses, since the list is not cleared here; only with none does the empty state
            // appear.
            if (libraryActivity.playlistsList.size() > 0) {
                libraryActivity.playlistsAdapter.notifyDataSetChanged();
                libraryActivity.emptyContainer.setVisibility(4);
                libraryActivity.newActionContainer.setVisibility(0);
            } else {
                libraryActivity.emptyContainer.setVisibility(0);
                libraryActivity.newActionContainer.setVisibility(4);
            }
            ex.printStackTrace();
        }
    }
}

/*
 * Handles a successful playlist detail response given as a JSON string. It parses the string into
 * a Playlist with a PrivatePlaylistDeserializer built from the fragment's playlistId, fills songs
 * and items from its tracks, and shows the total minutes before calling showPlaylistInfo.
 */
package app.album;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import app.music.model.ItemHolder;
import app.music.model.Playlist;
import app.playlist.AppLogger;

public final class TrackDetailLoader implements com.android.volley.Response.Listener {
    public final PlaylistDetailFragment owner;

    public TrackDetailLoader(PlaylistDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object result) {
        final PlaylistDetailFragment host = this.owner;
        String response = (String)result;
        if (response != null) {
            try {
                // songs is cleared before parsing, so a malformed response leaves it empty.
                host.songs.clear();
                com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
                // The deserializer is registered for the type SectionHolder supplies, with the
                // flag true and the fragment's playlistId.
                gson.registerTypeAdapter(new SectionHolder(host).getType(),
                        new Playlist.PrivatePlaylistDeserializer(true, host.playlistId));

                host.playlist = (Playlist) gson.create().fromJson(response, Playlist.class);
                host.songs.addAll(host.playlist.tracks);

                // Integer division drops the remainder, so a totalDuration of 125 shows as 2.
                Object[] formatArgs = {host.playlist.totalDuration / 60};
                host.durationView.setText(host.getResources().getString(R.string.label_minutes, formatArgs));

                int i = 0;
                int size = host.playlist.tracks.size();
                while (i < size) {
                    try {
                        ArrayList<ItemHolder> arrayList = host.items;
                        // Each track becomes a type-18 row; a track that fails is logged and the
                        // rest are still added.
                        ItemHolder itemHolder = new ItemHolder(host.playlist.tracks.get(i), 18);
                        arrayList.add(itemHolder);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    i++;
                }
                host.adapter.notifyDataSetChanged();
                host.showPlaylistInfo();
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}

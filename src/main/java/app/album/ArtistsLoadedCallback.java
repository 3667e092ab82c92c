/*
 * Handles a successful album response by copying only its artists into the fragment's
 * albumResponse. It then rebuilds songItems from the album songs the fragment already holds and
 * refreshes songAdapter.
 */
package app.album;

import app.data.AlbumResponse;
import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class ArtistsLoadedCallback implements com.android.volley.Response.Listener {
    public final AlbumFragment owner;

    public ArtistsLoadedCallback(AlbumFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        AlbumFragment host = this.owner;
        host.albumResponse.artists =
                ((AlbumResponse) response).artists;

        // Clearing first means a repeated response replaces the rows instead of duplicating them.
        host.songItems.clear();
        // The Skeleton row of type 23 carries the artist list and is added only when there is at
        // least one artist, so it always comes before the songs.
        if (host.albumResponse.artists.size() > 0) {
            ItemHolder item2 = new ItemHolder(new Skeleton(),
                    host.albumResponse.artists, 23);
            host.songItems.add(item2);
        }

        int i = 0;

        while (i < host.albumResponse.album.songs.size()) {
            try {
                // Each song becomes a type-18 row; a song that fails is logged and skipped, and
                // the loop moves on to the next one.
                ItemHolder itemHolder =
                        new ItemHolder(host.albumResponse.album.songs.get(i), 18);
                host.songItems.add(itemHolder);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            i++;
        }

        AppStrings.addItem(0, host.songItems);
        host.songAdapter.notifyDataSetChanged();
    }
}

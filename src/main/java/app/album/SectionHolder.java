/*
 * Gson TypeToken subclass capturing Playlist, for parsing JSON into one playlist.
 */
package app.album;

import app.music.model.Playlist;

public class SectionHolder extends com.google.gson.reflect.TypeToken<Playlist> {
    public SectionHolder(PlaylistDetailFragment activity) {
    }
}

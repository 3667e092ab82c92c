/*
 * Gson TypeToken subclass capturing ArrayList<Song>, for parsing JSON into a song list.
 */
package app.album;

import java.util.ArrayList;

import app.music.model.Song;

public class ListSectionHolder extends com.google.gson.reflect.TypeToken<ArrayList<Song>> {
    public ListSectionHolder(ArtistOverviewFragment artistOverviewFragment) {
    }
}

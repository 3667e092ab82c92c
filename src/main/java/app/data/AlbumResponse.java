package app.data;

import java.util.ArrayList;

import app.music.model.Album;
import app.music.model.Artist;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target of the album details response ({@code album}) and of the album's cast-profile
 * response ({@code artists}). AlbumFragment keeps one instance and copies both parts into it.
 */
public class AlbumResponse {
    @SerializedName("album")
    public Album album;
    @SerializedName("artists")
    public ArrayList<Artist> artists = new ArrayList<>();
}

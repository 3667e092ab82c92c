package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import ralrorix.taala.android.activity.ArtistHomeActivity;

/**
 * The concrete type argument keeps ArrayList<Album> readable through reflection; the activity
 * argument is ignored.
 */
public class ArtistAlbumListTypeToken extends a.f.e.f0.a_2<ArrayList<Album>> {
    public ArtistAlbumListTypeToken(ArtistHomeActivity activity) {
    }
}

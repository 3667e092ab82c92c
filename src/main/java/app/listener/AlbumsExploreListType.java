package app.listener;

import java.util.ArrayList;

import app.music.model.Album;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

/**
 * Its only content is the type argument ArrayList<Album>. The activity parameter is not stored.
 */
public class AlbumsExploreListType extends a.f.e.f0.a_2<ArrayList<Album>> {
    public AlbumsExploreListType(AlbumsExploreActivity activity) {
    }
}

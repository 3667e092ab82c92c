package app.album;

import java.util.ArrayList;

import app.music.model.PopularRalrorix;

/**
 * Fixes the type argument ArrayList<PopularRalrorix>. The fragment argument is ignored.
 */
public class SongListTypeToken5 extends com.google.gson.reflect.TypeToken<ArrayList<PopularRalrorix>> {
    public SongListTypeToken5(HomeFragment fragment) {
    }
}

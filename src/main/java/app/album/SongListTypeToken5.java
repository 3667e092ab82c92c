package app.album;

import java.util.ArrayList;

import app.music.model.PopularRalrorix;

/**
 * Fixes the type argument ArrayList<PopularRalrorix>. The fragment argument is ignored.
 */
public class SongListTypeToken5 extends a.f.e.f0.a_2<ArrayList<PopularRalrorix>> {
    public SongListTypeToken5(HomeFragment fragment) {
    }
}

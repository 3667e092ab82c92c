package app.listener;

import java.util.ArrayList;

import app.music.model.Playlist;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Fixes ArrayList<Playlist> as the superclass type argument, which reflection can read at runtime.
 */
public class LibraryRalrorixTypeToken extends a.f.e.f0.a_2<ArrayList<Playlist>> {

    public LibraryRalrorixTypeToken(LibraryActivity activity) {}
}

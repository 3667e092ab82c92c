package app.listener;

import java.util.ArrayList;

import a.f.e.f0.a_2;
import app.music.model.MusicCollection;
import ralrorix.taala.android.activity.CollectionsActivity;

/**
 * The constructor argument is never stored. Only field b is read, by CollectionsLoadCallback.
 */
public class CollectionsTypeToken extends a_2<ArrayList<MusicCollection>> {
    public CollectionsTypeToken(CollectionsActivity activity) {
    }
}

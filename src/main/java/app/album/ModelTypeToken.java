package app.album;

import app.music.model.ListenMix;

/**
 * Fixes the type argument ListenMix. The fragment argument is ignored.
 */
public class ModelTypeToken extends a.f.e.f0.a_2<ListenMix> {
    public ModelTypeToken(HomeSectionsFragment fragment) {
    }
}

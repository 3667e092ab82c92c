/*
 * Gson type token that fixes the type ListenMix; the fragment argument is ignored.
 */
package app.album;

import app.music.model.ListenMix;

public class ModelTypeToken extends com.google.gson.reflect.TypeToken<ListenMix> {
    public ModelTypeToken(HomeSectionsFragment fragment) {
    }
}

/*
 * Shares the artist it was built with through ShareHelper.shareItemToWhatsApp when clicked, using
 * the context captured at construction.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ShareHelper;

public final class ActionClickListener
        implements View.OnClickListener {
    /**
     * Both fields are final, so each listener stays tied to one context and one artist.
     */
    public final Context context;
    public final Artist item;

    public ActionClickListener(Context context, Artist item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShareHelper.shareItemToWhatsApp(this.context, this.item);
    }
}

/*
 * Shares the artist it was built with when clicked, calling ShareHelper.shareItem rather than
 * shareItemToWhatsApp.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.music.model.Artist;
import app.playlist.ShareHelper;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Context context;
    public final Artist item;

    public ItemActionClickListener(Context context, Artist item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShareHelper.shareItem(this.context, this.item);
    }
}

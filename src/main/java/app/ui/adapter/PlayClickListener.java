/*
 * Click handler for a popular-ralrorix row that shares the item captured at bind time via
 * ShareHelper.shareItemToWhatsApp.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.PopularRalrorix;
import app.playlist.ShareHelper;

public final class PlayClickListener implements View.OnClickListener {
    public final PopularRalrorixAdapter owner;
    /**
     * Fixed at construction, so the share uses this object even if the adapter's list has changed
     * since.
     */
    public final PopularRalrorix item;

    /**
     * Shares the bound ralrorix through ShareHelper's WhatsApp path, using the adapter's context.
     */
    @Override
    public final void onClick(View view) {
        ShareHelper.shareItemToWhatsApp(owner.context, item);
    }

    public PlayClickListener(PopularRalrorixAdapter popularRalrorixAdapter, PopularRalrorix popularRalrorix) {
        this.owner = popularRalrorixAdapter;
        this.item = popularRalrorix;
    }
}

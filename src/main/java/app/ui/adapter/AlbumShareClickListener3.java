/*
 * Shares the radio row's CastMember through the WhatsApp share helper when tapped, using the
 * owning RadioListAdapter's context. The item is fixed when the listener is built during binding,
 * so a rebound row gets a new listener with its own item.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.CastMember;
import app.playlist.ShareHelper;

public final class AlbumShareClickListener3 implements View.OnClickListener {
    public final RadioListAdapter adapter;

    public final CastMember item;

    public final void onClick(View v) {
        RadioListAdapter this$0 = this.adapter;
        CastMember item = this.item;

        ShareHelper.shareItemToWhatsApp(this$0.context, item);
    }

    public AlbumShareClickListener3(RadioListAdapter radioListAdapter, CastMember castMember) {
        this.adapter = radioListAdapter;
        this.item = castMember;
    }

}

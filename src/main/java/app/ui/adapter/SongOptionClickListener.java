/*
 * Shares the bound CastMember through ShareHelper.shareItem when tapped, using the owning
 * RadioListAdapter's context. In that adapter, this listener is attached to the share control of
 * the full radio row and rebuilt on each bind.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.CastMember;
import app.playlist.ShareHelper;

public final class SongOptionClickListener implements View.OnClickListener {

    public final RadioListAdapter adapter;

    public final CastMember radio;

    public final void onClick(View v) {
        RadioListAdapter this$0 = this.adapter;
        CastMember data = this.radio;

        ShareHelper.shareItem(this$0.context, data);
    }

    public SongOptionClickListener(RadioListAdapter radioListAdapter, CastMember castMember) {
        this.adapter = radioListAdapter;
        this.radio = castMember;
    }

}

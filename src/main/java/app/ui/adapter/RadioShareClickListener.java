/*
 * Starts genre radio for the bound CastMember through PlayRequests.startGenreRadio when a radio
 * row is tapped, using the owning adapter's context. The item is captured when the row is bound,
 * so the tap plays the item that the row showed at that time.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.CastMember;
import app.playlist.PlayRequests;

public final class RadioShareClickListener implements View.OnClickListener {

    public final RadioListAdapter adapter;

    public final CastMember radio;

    public final void onClick(View v) {
        RadioListAdapter this$0 = this.adapter;
        CastMember data = this.radio;

        PlayRequests.startGenreRadio(this$0.context, data);
    }

    public RadioShareClickListener(RadioListAdapter radioListAdapter, CastMember castMember) {
        this.adapter = radioListAdapter;
        this.radio = castMember;
    }

}

/*
 * Starts a genre radio for one cast member when tapped, passing the radio list adapter's context
 * and that member to PlayRequests.startGenreRadio. SongAddClickListener and SongPlayClickListener
 * make the identical call.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.CastMember;
import app.playlist.PlayRequests;

public final class SongShareClickListener implements View.OnClickListener {
    public final RadioListAdapter screen;
    public final CastMember item;

    public SongShareClickListener(RadioListAdapter radioListAdapter, CastMember castMember) {
        this.screen = radioListAdapter;
        this.item = castMember;
    }

    public final void onClick(View view) {
        RadioListAdapter radioListAdapter = this.screen;
        CastMember castMember = this.item;
        PlayRequests.startGenreRadio(radioListAdapter.context, castMember);
    }
}

/*
 * Click handler that asks MusicUtils to start artist radio for the celebrity held by the given
 * SearchCelebFragment, using that fragment's context.
 */
package app.album;

import android.view.View;

import app.playlist.MusicUtils;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final SearchCelebFragment holder;

    public AddToPlaylistClickListener(SearchCelebFragment searchCelebFragment) {
        this.holder = searchCelebFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchCelebFragment searchCelebFragment = this.holder;
        // Before the fragment has a celeb, clicks do nothing.
        if (searchCelebFragment.celeb != null) {
            MusicUtils.fetchArtistRadio(searchCelebFragment.context, searchCelebFragment.celeb);
        }
    }
}

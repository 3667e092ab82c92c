/*
 * Action that, when executed, posts a FeedRetryRunnable for the artist overview fragment to the
 * fragment's handler with a 300 ms delay.
 */
package app.album;

import app.ui.callback.Action;

public final class DelayedLoadListener implements Action {
    public final ArtistOverviewFragment fragment;

    @Override
    public final void execute() {
        ArtistOverviewFragment fragment = this.fragment;
        fragment.handler.postDelayed(new FeedRetryRunnable(fragment), 300L);
    }

    public DelayedLoadListener(ArtistOverviewFragment artistOverviewFragment) {
        this.fragment = artistOverviewFragment;
    }
}

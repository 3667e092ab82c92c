/*
 * Action that schedules the next page load of the explore-artists list by posting a
 * NextPageRunnable to the fragment's handler after 300 ms.
 */
package app.album;

import app.ui.callback.Action;

public final class DelayedRefreshListener implements Action {
    public final ExploreArtistsFragment fragment;

    @Override
    public final void execute() {
        ExploreArtistsFragment fragment = this.fragment;
        fragment.handler.postDelayed(new NextPageRunnable(fragment), 300L);
    }

    public DelayedRefreshListener(ExploreArtistsFragment fmt) {
        this.fragment = fmt;
    }
}

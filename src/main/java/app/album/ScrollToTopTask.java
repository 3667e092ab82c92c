/*
 * Action that, when executed, posts an ExplorePageRunnable for the same fragment onto the
 * fragment's handler, to run 300 milliseconds later.
 */
package app.album;

import app.ui.callback.Action;

public final class ScrollToTopTask implements Action {
    public final ExploreArtistsFragment fragment;

    @Override
    public final void execute() {
        fragment.handler.postDelayed(new ExplorePageRunnable(fragment), 300L);
    }

    public ScrollToTopTask(ExploreArtistsFragment fragment) {
        this.fragment = fragment;
    }
}

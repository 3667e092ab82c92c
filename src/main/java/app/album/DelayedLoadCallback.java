/*
 * When executed, this Action posts a BrowseRetryRunnable for the owner fragment on the owner's
 * handler, to run 300 ms later.
 */
package app.album;

import app.ui.callback.Action;

public final class DelayedLoadCallback implements Action {
    public final ExploreArtistsFragment owner;

    @Override
    public final void execute() {
        ExploreArtistsFragment owner = this.owner;
        owner.handler.postDelayed(new BrowseRetryRunnable(owner), 300);
    }

    public DelayedLoadCallback(ExploreArtistsFragment owner) {
        this.owner = owner;
    }
}

/*
 * When executed, this Action posts an ExploreLazyRunnable for the owner fragment on the owner's
 * handler, to run 300 ms later.
 */
package app.album;

import app.ui.callback.Action;

public final class DelayedRefreshCallback implements Action {
    public final ExploreArtistsFragment owner;

    @Override
    public final void execute() {
        ExploreArtistsFragment owner = this.owner;
        owner.handler.postDelayed(new ExploreLazyRunnable(owner), 300);
    }

    public DelayedRefreshCallback(ExploreArtistsFragment owner) {
        this.owner = owner;
    }
}

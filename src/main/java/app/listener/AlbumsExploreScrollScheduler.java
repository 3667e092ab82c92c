/*
 * An Action that, each time it runs, posts a new PopularAlbumsPoller for the held activity onto
 * that activity's handler with a 300 ms delay. The poller therefore runs later on the handler's
 * thread rather than inside execute.
 */
package app.listener;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

import app.ui.callback.Action;

public final class AlbumsExploreScrollScheduler implements Action {

    public final AlbumsExploreActivity activity;

    @Override
    public final void execute() {
        AlbumsExploreActivity a = activity;
        a.handler.postDelayed(new PopularAlbumsPoller(a), 300L);
    }

    public AlbumsExploreScrollScheduler(AlbumsExploreActivity activity) {
        this.activity = activity;
    }
}

/*
 * Action callback that schedules a PageIncrementRunnable on the popular screen's own handler 300
 * ms later. The next step therefore runs after a short pause instead of inside this callback.
 */
package app.listener;

import app.ui.callback.Action;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class DelayedRunListener implements Action {
    public final PopularRalrorixActivity activity;

    @Override
    public final void execute() {
        PopularRalrorixActivity popularRalrorixActivity = this.activity;
        popularRalrorixActivity.handler.postDelayed(new PageIncrementRunnable(popularRalrorixActivity), 300L);
    }

    public DelayedRunListener(PopularRalrorixActivity popularRalrorixActivity) {
        this.activity = popularRalrorixActivity;
    }
}

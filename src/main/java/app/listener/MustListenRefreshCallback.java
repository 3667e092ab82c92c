/*
 * Load-more action: it adds one item to the activity's list through AppStrings.addItem, tells the
 * adapter that the last position was inserted, then schedules MustListenLoadMoreTask 300 ms later.
 */
package app.listener;

import android.os.Handler;

import app.util.AppStrings;
import app.ui.callback.Action;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenRefreshCallback implements Action {
    public final MustListenActivity activity;
    public MustListenRefreshCallback(MustListenActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void execute() {
        AppStrings.addItem(1, this.activity.items);
        // size() - 1 is the last index after the add, e.g. 10 items gives position 9.
        this.activity.adapter.notifyItemInserted(this.activity.items.size() - 1);
        // new Handler() binds to the calling thread's Looper, so execute must run on a thread that
        // has one.
        new Handler().postDelayed(new MustListenLoadMoreTask(this.activity), (long) 300);
    }
}

/*
 * Load-more action for the talk feed. It adds a null entry at the end of the adapter's items and
 * reports the insertion. It then posts a RemoveLoadingRunnable to run 300 ms later.
 */
package app.listener;

import android.os.Handler;

import app.ui.adapter.FeedAdapter2;
import app.ui.callback.Action;
import ralrorix.taala.android.activity.TalkActivity;

public final class TalkLoadMoreListener implements Action {
    public final TalkActivity activity;

    @Override
    public final void execute() {
        TalkActivity talkActivity = this.activity;
        FeedAdapter2 feedAdapter2 = talkActivity.adapter;
        // The null entry takes the last position, so notifyItemInserted uses size() - 1. For
        // example, with 20 items it reports position 20.
        feedAdapter2.items.add(null);
        feedAdapter2.notifyItemInserted(feedAdapter2.items.size() - 1);
        // new Handler() binds to the calling thread's Looper, so execute must run on a thread that
        // has one.
        new Handler().postDelayed(new RemoveLoadingRunnable(talkActivity), 300L);
    }

    public TalkLoadMoreListener(TalkActivity talkActivity) {
        this.activity = talkActivity;
    }
}

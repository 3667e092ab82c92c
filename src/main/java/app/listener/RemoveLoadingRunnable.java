/*
 * Runnable for the talk feed that removes the adapter's last item and reports that position as
 * removed. It then loads the next page of stories when pageNumber is still below initialPage.
 */
package app.listener;

import app.ui.adapter.FeedAdapter2;
import ralrorix.taala.android.activity.TalkActivity;

public final class RemoveLoadingRunnable implements Runnable{

    public final TalkActivity activity;

    public RemoveLoadingRunnable(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TalkActivity talkActivity = this.activity;
        FeedAdapter2 feedAdapter2 = talkActivity.adapter;
        feedAdapter2.items.remove(feedAdapter2.items.size() - 1);
        // After the removal, the size equals the old last index: with 11 items, index 10 is
        // removed, the size becomes 10, and position 10 is reported.
        feedAdapter2.notifyItemRemoved(feedAdapter2.items.size());
        // TalkDataCallback sets initialPage from "totalpages", so this check stops paging once the
        // last page has been reached.
        if (talkActivity.pageNumber < talkActivity.initialPage) {
            talkActivity.pageNumber += 1;
            talkActivity.loadStories(true);
        }
    }
}

/*
 * Runnable that finishes one load-more step on the must-listen list. It removes the last entry and
 * reports that removal to the adapter. It then either fetches the next page or, once the page
 * limit is reached, adds a closing item.
 */
package app.listener;

import java.util.ArrayList;

import app.music.model.ItemHolder;
import app.util.AppStrings;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenLoadMoreTask implements Runnable {
    public final MustListenActivity activity;

    @Override
    public final void run() {
        MustListenActivity mustListenActivity = this.activity;
        ArrayList<ItemHolder> arrayList = mustListenActivity.items;
        // items must not be empty, otherwise remove(-1) throws. After removal, size() equals the
        // old last index. For example, with 11 items index 10 is removed and position 10 is
        // reported.
        arrayList.remove(arrayList.size() - 1);
        mustListenActivity.adapter.notifyItemRemoved(mustListenActivity.items.size());
        int i = mustListenActivity.page;
        // Paging continues while page is below firstPage. For example, with page 2 and firstPage
        // 3, page becomes 3 and loadTracks(true) runs. The next time, the else path runs.
        if (i < mustListenActivity.firstPage) {
            mustListenActivity.page = i + 1;
            mustListenActivity.loadTracks(true);
            return;
        }
        AppStrings.addItem(0, mustListenActivity.items);
        mustListenActivity.adapter.notifyItemInserted(mustListenActivity.items.size() - 1);
    }

    public MustListenLoadMoreTask(MustListenActivity mustListenActivity) {
        this.activity = mustListenActivity;
    }
}

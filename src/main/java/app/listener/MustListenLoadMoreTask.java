package app.listener;

import java.util.ArrayList;

import app.music.model.ItemHolder;
import lib.platform.tools.outline.AppStrings;
import ralrorix.taala.android.activity.MustListenActivity;

public final class MustListenLoadMoreTask implements Runnable {
    public final MustListenActivity activity;

    @Override
    public final void run() {
        MustListenActivity mustListenActivity = this.activity;
        ArrayList<ItemHolder> arrayList = mustListenActivity.items;
        // Drops the last item; this throws if the list is empty.
        arrayList.remove(arrayList.size() - 1);
        mustListenActivity.adapter.d(mustListenActivity.items.size());
        int i = mustListenActivity.page;
        // While page is below firstPage, the next page is loaded; otherwise an end item is
        // appended instead.
        if (i < mustListenActivity.firstPage) {
            mustListenActivity.page = i + 1;
            mustListenActivity.loadTracks(true);
            return;
        }
        AppStrings.addEndItem(0, mustListenActivity.items);
        mustListenActivity.adapter.c(mustListenActivity.items.size() - 1);
    }

    public MustListenLoadMoreTask(MustListenActivity mustListenActivity) {
        this.activity = mustListenActivity;
    }
}

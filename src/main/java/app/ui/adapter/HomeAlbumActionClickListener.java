/*
 * Starts shuffle playback for one feed row: the tap passes the user's selected languages and the
 * row's category id to PlayRequests. The row index is fixed at construction, and any failure, such
 * as a stale index, is printed and ignored.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.playlist.PlayRequests;
import app.playlist.UserPrefs;

public final class HomeAlbumActionClickListener implements View.OnClickListener {

    public final FeedAdapter adapter;
    public final int position;

    public HomeAlbumActionClickListener(FeedAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        FeedAdapter adapter = this.adapter;
        int pos = position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        try {
            PlayRequests.playShuffle(adapter.context, UserPrefs.getSelectedLanguageList(), adapter.rowItems.get(pos).skeleton.categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

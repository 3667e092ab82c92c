package app.ui.adapter;

import android.view.View;

import app.playlist.PlayRequests;
import app.playlist.UserPrefs;

public final class ShareClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    /**
     * Starts a shuffle play for the album associated with this feed row
     * with the selected languages; prints the stack trace on any exception.
     */
    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = adapter;
        int i = position;

        // The row's albumThumb is the shuffle key, sent with the user's selected languages. Any
        // failure, such as a stale position, is printed and ignored.
        try {
            PlayRequests.playShuffle(feedAdapter.context, UserPrefs.getSelectedLanguageList(), feedAdapter.rowItems.get(i).skeleton.categoryId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }
}

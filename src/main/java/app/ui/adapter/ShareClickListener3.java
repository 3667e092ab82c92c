/*
 * Handles a click that starts shuffled playback. It calls PlayRequests.playShuffle with the
 * adapter's context, "&l=" followed by the user's selected language list, and the skeleton title
 * of the FeedAdapter row at the stored position.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.PlayRequests;
import app.playlist.UserPrefs;

public final class ShareClickListener3 implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;

    public ShareClickListener3(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The position is fixed when the listener is made; if rowItems has since changed, the
            // lookup throws and the catch below only prints the error.
            PlayRequests.playShuffle(adapter.context, "&l=" + UserPrefs.getSelectedLanguageList(), adapter.rowItems.get(position).skeleton.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

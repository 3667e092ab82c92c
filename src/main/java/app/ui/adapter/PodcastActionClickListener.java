/*
 * On click, hands the stored Talk and the feed adapter's context to
 * ShareHelper.shareItemToWhatsApp; nothing else is read from the adapter.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Talk;
import app.playlist.ShareHelper;

public final class PodcastActionClickListener implements View.OnClickListener {
    public final FeedAdapter2 adapter;
    public final Talk talk;

    @Override
    public final void onClick(View view) {
        FeedAdapter2 feedAdapter2 = this.adapter;
        ShareHelper.shareItemToWhatsApp(feedAdapter2.context, this.talk);
    }

    public PodcastActionClickListener(FeedAdapter2 adapter, Talk talk) {
        this.adapter = adapter;
        this.talk = talk;
    }
}

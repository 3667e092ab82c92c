package app.ui.adapter;

import android.view.View;

import app.music.model.Talk;
import app.playlist.AppLogger;
import app.playlist.PlayRequests;

/**
 * Plays every talk in the feed, starting with the tapped one and wrapping round to those before
 * it.
 */
public final class PlayTalkPodcastClickListener implements View.OnClickListener {
    public final FeedAdapter2 adapter;
    public final int position;
    public final Talk talk;

    @Override
    public final void onClick(View view) {
        FeedAdapter2 feedAdapter2 = this.adapter;
        // An empty feed sends no request.
        if (feedAdapter2.items.size() > 0) {
            // Ids from the clicked position onwards come first, followed by the ones before it
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < feedAdapter2.items.size(); i++) {
                if (i < this.position) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(feedAdapter2.items.get(i).id);
                } else {
                    if (sb2.length() > 0) {
                        sb2.append(",");
                    }
                    sb2.append(feedAdapter2.items.get(i).id);
                }
            }
            // When earlier ids exist, a comma is appended before they are joined on, so the two
            // parts stay separated. sb2 always holds at least the clicked talk's id.
            if (sb.length() > 0) {
                sb2.append(",");
            }
            sb2.append(sb);
            AppLogger.logDebug("playTalkPodcasts", "ids:  " + sb2.toString());
            // The category comes from the clicked talk and is applied to the whole list.
            PlayRequests.playPodcastDetails(feedAdapter2.context, sb2.toString(), this.talk.category);
        }
    }

    public PlayTalkPodcastClickListener(FeedAdapter2 adapter, int position, Talk talk) {
        this.adapter = adapter;
        this.position = position;
        this.talk = talk;
    }
}

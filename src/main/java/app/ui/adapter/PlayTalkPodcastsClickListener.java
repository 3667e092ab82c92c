/*
 * Plays the talk feed from a tapped row. Every item's id, rotated to start at the tapped position,
 * goes to the podcast player as one comma-separated string with the tapped talk's category. The
 * position is fixed when the listener is bound.
 */
package app.ui.adapter;

import android.view.View;

import app.music.model.Talk;
import app.playlist.AppLogger;
import app.playlist.PlayRequests;

public final class PlayTalkPodcastsClickListener implements View.OnClickListener {
    public final FeedAdapter2 owner;
    public final int position;
    public final Talk song;

    public PlayTalkPodcastsClickListener(FeedAdapter2 feedAdapter2, int i, Talk talk) {
        this.owner = feedAdapter2;
        this.position = i;
        this.song = talk;
    }

    @Override
    public final void onClick(View view) {
        // With an empty item list nothing is queued and the tap does nothing.
        if (owner.items.size() > 0) {
            // Queue the tapped talk and the ones after it first, then the ones before it
            StringBuilder before = new StringBuilder();
            StringBuilder after = new StringBuilder();
            for (int i = 0; i < owner.items.size(); i++) {
                if (i < position) {
                    if (before.length() > 0) {
                        before.append(",");
                    }
                    before.append(owner.items.get(i).id);
                } else {
                    if (after.length() > 0) {
                        after.append(",");
                    }
                    after.append(owner.items.get(i).id);
                }
            }
            // Example: ids a, b, c, d with position 2 give after "c,d" and before "a,b", so the
            // queue sent is "c,d,a,b".
            if (before.length() > 0) {
                after.append(",");
                after.append(before);
            }
            AppLogger.logDebug("playTalkPodcasts", "ids:  " + after.toString());
            PlayRequests.playPodcastDetails(owner.context, after.toString(), song.category);
        }
    }
}

/*
 * Callback invoker that holds one playback state. Each invoke passes that same state object to the
 * given media controller callback's onPlaybackStateChanged.
 */
package app.playback;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackStateAction implements MediaControllerHolder.CallbackInvoker {

    public final PlaybackStateCompat playbackState;

    public PlaybackStateAction(PlaybackStateCompat playbackState) {
        this.playbackState = playbackState;
    }

    @Override
    public final void invoke(MediaControllerCompat.Callback callback) {
        callback.onPlaybackStateChanged(playbackState);
    }

}

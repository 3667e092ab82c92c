/*
 * Single shared invoker that passes a null playback state to the onPlaybackStateChanged of the
 * given media controller callback.
 */
package app.playback;

import android.support.v4.media.session.MediaControllerCompat;

public final class NoopAction implements MediaControllerHolder.CallbackInvoker {

    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public final void invoke(MediaControllerCompat.Callback callback) {
        String tag = MediaControllerHolder.TAG;
        callback.onPlaybackStateChanged(null);
    }

}

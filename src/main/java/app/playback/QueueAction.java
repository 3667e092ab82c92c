/*
 * Callback invoker that holds a queue list and passes it to the given media controller callback's
 * onQueueChanged.
 */
package app.playback;

import android.support.v4.media.session.MediaControllerCompat;

import java.util.List;

public final class QueueAction implements MediaControllerHolder.CallbackInvoker {

    public final List queue;

    public QueueAction(List queue) {
        this.queue = queue;
    }

    @Override
    public final void invoke(MediaControllerCompat.Callback callback) {
        callback.onQueueChanged(queue);
    }

}

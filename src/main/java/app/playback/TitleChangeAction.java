/*
 * Callback invoker that holds a queue title and passes it to the given media controller callback's
 * onQueueTitleChanged.
 */
package app.playback;

import android.support.v4.media.session.MediaControllerCompat;

public final class TitleChangeAction implements MediaControllerHolder.CallbackInvoker {

    public final CharSequence title;

    public TitleChangeAction(CharSequence title) {
        this.title = title;
    }

    @Override
    public final void invoke(MediaControllerCompat.Callback callback) {
        callback.onQueueTitleChanged(title);
    }

}

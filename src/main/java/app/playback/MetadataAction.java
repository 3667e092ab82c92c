/*
 * Callback invoker that holds one media metadata object and passes it to the onMetadataChanged of
 * whichever controller callback it is invoked with.
 */
package app.playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

public final class MetadataAction implements MediaControllerHolder.CallbackInvoker {

    public final MediaMetadataCompat metadata;

    public MetadataAction(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(MediaControllerCompat.Callback callback) {
        callback.onMetadataChanged(metadata);
    }

}

package ralrorix.taala.android.playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import app.playback.listener.MetadataUpdateListener;
import app.playback.listener.PlaybackListener;

/**
 * MusicService's listener for queue and metadata changes (QueueManager.listener). The playback
 * classes cast the listener to this type and reach the service through service.
 */
public abstract class MusicServiceCallback implements PlaybackListener, MetadataUpdateListener {
    public final MusicService service;

    public MusicServiceCallback(MusicService service) {
        this.service = service;
    }

    public abstract void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);

    @Override
    public abstract void onMetadataChanged(MediaMetadataCompat metadata);
}

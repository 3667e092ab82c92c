package app.playback.listener;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Receives the metadata of the current queue item whenever it changes (e.g. its duration becomes
 * known).
 */
public interface MetadataUpdateListener {
    void onMetadataChanged(MediaMetadataCompat metadata);
}

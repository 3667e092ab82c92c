package app.playback;

import android.support.v4.media.MediaMetadataCompat;

import app.playback.queue.MetadataCache;

import i.s.f.h_2;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.playback.MusicService;

public final class PlaylistCallback implements MetadataCache.LoadCallback {

    public final h_2 service;
    public final String mediaId;

    public PlaylistCallback(h_2 service, String mediaId) {
        this.service = service;
        this.mediaId = mediaId;
    }

    @Override
    public final void onLoaded(boolean success) {
        h_2 service = this.service;
        String mediaId = this.mediaId;
        MusicService musicService = MusicService.instance;
        // On failure the service gets nothing.
        if (success) {
            MetadataCache metadataCache = MetadataCache.getInstance();
            List mediaItems = new ArrayList();

            // Only the item for mediaId is looked up; if the cache lacks it, an empty list is
            // still sent.
            MediaMetadataCompat metadata = metadataCache.getMetadata(mediaId);
            if (metadata != null) {
                mediaItems.add(a.g.e.a_2.v(metadata));
            }

            service.e(mediaItems);
        }
    }

}

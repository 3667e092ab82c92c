/*
 * Answers a media browser result once the metadata cache has finished loading. On success it sends
 * a list holding the media item for one media id, or an empty list when the cache has no metadata
 * for that id. The result and the id are both fixed when the callback is built.
 */
package app.playback;

import android.support.v4.media.MediaMetadataCompat;

import app.playback.queue.MetadataCache;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.playback.MusicService;

public final class PlaylistCallback implements MetadataCache.LoadCallback {

    public final MediaBrowserServiceCompat.Result service;
    public final String mediaId;

    public PlaylistCallback(MediaBrowserServiceCompat.Result service, String mediaId) {
        this.service = service;
        this.mediaId = mediaId;
    }

    @Override
    public final void onLoaded(boolean success) {
        MediaBrowserServiceCompat.Result service = this.service;
        String mediaId = this.mediaId;
        MusicService musicService = MusicService.instance;
        // On failure the service gets a null result.
        if (!success) {
            service.sendResult(null);
        } else {
            MetadataCache metadataCache = MetadataCache.getInstance();
            List mediaItems = new ArrayList();

            MediaMetadataCompat metadata = metadataCache.getMetadata(mediaId);
            if (metadata != null) {
                // The cached metadata is converted into a browsable media item by
                // common.media.LocaleHelper.toMediaItem.
                mediaItems.add(common.media.LocaleHelper.toMediaItem(metadata));
            }

            service.sendResult(mediaItems);
        }
    }

}

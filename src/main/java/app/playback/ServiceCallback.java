/*
 * Metadata-cache load callback that completes one media browser result, fixed at construction,
 * using the cache's full item list.
 */
package app.playback;

import app.playback.queue.MetadataCache;

import androidx.media.MediaBrowserServiceCompat;

import ralrorix.taala.android.playback.MusicService;

public final class ServiceCallback implements MetadataCache.LoadCallback {

    public final MediaBrowserServiceCompat.Result service;

    public ServiceCallback(MediaBrowserServiceCompat.Result service) {
        this.service = service;
    }

    @Override
    public final void onLoaded(boolean success) {
        MediaBrowserServiceCompat.Result service = this.service;
        MusicService musicService = MusicService.instance;
        // On failure the service gets null; on success it gets every cached item.
        if (success) {
            // The items are read from the shared MetadataCache instance at the moment loading
            // succeeds.
            service.sendResult(MetadataCache.getInstance().getAllItems());
        } else {
            service.sendResult(null);
        }

    }

}

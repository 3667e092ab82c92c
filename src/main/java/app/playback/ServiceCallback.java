package app.playback;

import app.playback.queue.MetadataCache;

import i.s.f.h_2;

import ralrorix.taala.android.playback.MusicService;

public final class ServiceCallback implements MetadataCache.LoadCallback {

    public final h_2 service;

    public ServiceCallback(h_2 service) {
        this.service = service;
    }

    @Override
    public final void onLoaded(boolean success) {
        h_2 service = this.service;
        MusicService musicService = MusicService.instance;
        // On failure the service gets nothing; on success it gets every cached item.
        if (success) {
            service.e(MetadataCache.getInstance().getAllItems());
        }

    }

}

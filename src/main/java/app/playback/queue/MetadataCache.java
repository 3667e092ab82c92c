/*
 * Holds the metadata of queued songs keyed by integer song id and fills itself from the stored
 * player queue. load runs the fill on background schedulers, marking loadState 2 while filling and
 * 3 when done. It then rebuilds QueueManager from the cache and hands the result to the given
 * callback. The singleton is the last instance constructed; getInstance builds one when none
 * exists, and construction may start a load at once.
 */
package app.playback.queue;

import android.os.AsyncTask;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import s.b.a.db.PlayerQueueStore;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

import common.media.LocaleHelper;

public class MetadataCache {

    /**
     * Keyed by the numeric media id; getMetadata looks up a non-numeric id under key -1.
     */
    public final SparseArray<MediaMetadataCompat> metadataById = new SparseArray();
    public final SparseArray<MediaMetadataCompat> pendingMetadata = new SparseArray();
    public String defaultTitle;
    /**
     * 1 means unloaded, 2 filling and 3 loaded; load writes it on a worker thread while other
     * threads read it.
     */
    public volatile int loadState;
    public static MetadataCache instance;

    /**
     * Lists each non-null cached entry in key order as a browsable item, holding the same lock as
     * load's fill.
     */
    public synchronized List<MediaBrowserCompat.MediaItem> getAllItems(){
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        for (int i =0;i<metadataById.size();i++){
            if(metadataById.get(metadataById.keyAt(i))!=null){
                items.add(LocaleHelper.toMediaItem(metadataById.get(metadataById.keyAt(i))));
            }
        }
        return items;
    }

    /**
     * The constructor stores itself in instance, so later calls return that object.
     */
    public static MetadataCache getInstance() {
        if (instance != null) {
            return instance;
        }
        return new MetadataCache();
    }

    public void addMetadata(MediaMetadataCompat metadata) {
        int id = -1;
        try {
            id = Integer.parseInt(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        } catch (NumberFormatException e) {
            // not a numeric id
        }
        // An existing entry for the same id is kept and the new metadata is dropped.
        if (metadataById.get(id, null) == null) {
            metadataById.put(Integer.parseInt(metadata.getString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID)), metadata);
        }

    }

    public MetadataCache() {
        instance = this;
        defaultTitle = "0Title";
        loadState = 1;
        // With no stored rguid or no network the cache clears and loads at once; otherwise it
        // stays unloaded until load is called.
        if (!UserPrefs.hasRguid() || !MusicUtils.isNetworkAvailable()) {
            metadataById.clear();
            loadState = 1;
            load(null);
        } else {
            loadState = 1;
        }
    }

    public interface LoadCallback {

        void onLoaded(boolean loaded);
    }

    public boolean isLoaded() {
        return loadState == 3;
    }

    /**
     * Non-numeric ids look up key -1; a missing entry returns null.
     */
    public MediaMetadataCompat getMetadata(String mediaId) {
        int id = -1;
        try {
            id = Integer.parseInt(mediaId);
        } catch (NumberFormatException e) {
            // not a numeric id
        }
        return metadataById.get(id, null);
    }

    public void load(LoadCallback callback) {
        // A loaded cache answers the callback at once on the calling thread, with no background
        // work.
        if (isLoaded()) {
            if (callback != null) {
                callback.onLoaded(true);
            }
            return;
        }
        // The observable only emits the callback, or EmptyCallback, on an io thread; the fill runs
        // in onNext on the AsyncTask thread pool.
        new Observable<MetadataCache.LoadCallback>() {
            @Override
            public void subscribeActual(Observer<? super MetadataCache.LoadCallback> observer) {
                MetadataCache.LoadCallback c = callback == null?EmptyCallback.INSTANCE:callback;
                observer.onNext(c);
                observer.onComplete();
            }
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).subscribe(new Observer<MetadataCache.LoadCallback>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable disposable1) {
                this.disposable = disposable1;
            }

            @Override
            public void onNext(MetadataCache.LoadCallback result) {
                boolean loadedCorrectly = true;
                synchronized (MetadataCache.this) {
                    try {
                        PlayerQueueStore playerQueueStore = new PlayerQueueStore();
                        // The stored queue is copied only into an empty cache; a cache that
                        // already has entries keeps them and is simply marked loaded.
                        if (MetadataCache.this.metadataById.size() == 0
                                && playerQueueStore.getQueueSize() != 0) {
                            MetadataCache.this.loadState = 2;
                            MetadataCache.this.metadataById.clear();

                            for (Song next : playerQueueStore.getQueue()) {
                                MetadataCache.this.metadataById.put(
                                        next.songId, LocaleHelper.songToMetadata(next));
                            }
                        }

                        MetadataCache.this.loadState = 3;
                    } catch (ConcurrentModificationException e) {
                        // the stored queue changed while it was read; the cache stays unloaded
                    } finally {
                        // Ending without state 3, e.g. after the ConcurrentModificationException,
                        // resets the state to 1 so a later load runs the fill again.
                        if (!MetadataCache.this.isLoaded()) {
                            MetadataCache.this.loadState = 1;
                        }
                    }

                    // refresh runs while the cache lock is held and returns early unless the cache
                    // is loaded.
                    QueueManager.getInstance().refresh();
                    if (MetadataCache.this.loadState != 3) {
                        loadedCorrectly = false;
                    }
                }
                // The callback runs outside the lock and gets false when the fill did not finish.
                result.onLoaded(loadedCorrectly);
            }

            @Override
            public void onComplete() {
                // The subscription is disposed after its single emission completes.
                this.disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the callback is not called in that case.
                AppLogger.logObject("onError ", e);
            }
        });
    }

}

/*
 * Receives fetched album art for one media id and writes both bitmaps into that id's cached
 * metadata under the MetadataCache lock, so the update does not interleave with a cache load. If
 * the id is still the queue's current item, the updated metadata is then republished through the
 * queue listener.
 */
package app.playback.queue;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import ralrorix.taala.android.playback.MusicServiceCallback;

import app.playback.listener.PlaybackListener;
import app.playlist.AlbumArtCache2;

public class AlbumArtLoader extends AlbumArtCache2.AlbumArtCallback {
    public final String mediaId;
    public final QueueManager queueManager;

    public AlbumArtLoader(QueueManager queueManager,String mediaId) {
        this.queueManager = queueManager;
        this.mediaId = mediaId;
    }

    /**
     * Does nothing to the cache when the id has no cached entry, but still republishes if the id
     * is current.
     */
    @Override
    public void onResult(String uri, Bitmap bitmap, Bitmap biggerBitmap) {
        MetadataCache metadataCache = MetadataCache.getInstance();
        String mediaId = this.mediaId;
        synchronized (metadataCache) {
            MediaMetadataCompat metadata = metadataCache.getMetadata(mediaId);
            if (metadata != null) {
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata);
                // The first bitmap goes under the album-art key and the larger one under the
                // display-icon key.
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, biggerBitmap);
                metadata =  builder.build();
                // The cache is keyed by int, so a non-numeric id is stored under -1.
                int id;
                try {
                    id = Integer.parseInt(mediaId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    id = -1;
                }
                metadataCache.metadataById.put(id, metadata);
            }
        }

        // Art that arrives after the queue moved on only updates the cache.
        MediaSessionCompat.QueueItem currentItem = this.queueManager.getCurrentItem();
        if (currentItem == null) {
            return;
        }

        String currentMediaId = currentItem.getDescription().getMediaId();
        String mediaId2 = this.mediaId;
        // A null id never matches, so no metadata is published for it.
        if (mediaId2 != null && mediaId2.equals(currentMediaId)) {
            PlaybackListener listener = this.queueManager.listener;
            MediaMetadataCompat metadata2 = MetadataCache.getInstance().getMetadata(currentMediaId);
            MusicServiceCallback callback = (MusicServiceCallback) listener;
            callback.onMetadataChanged(metadata2);

        }
    }
}

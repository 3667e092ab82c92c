/*
 * Converts between the app's Song model and the media-session types. songToMetadata packs the Song
 * fields into MediaMetadataCompat under standard or custom keys, and toMediaItem and toQueueItems
 * wrap that metadata's description for a browser or a session queue. The three queue helpers find
 * or remove items by queue id or by media id with linear scans. The helpers share no state, and
 * toQueueItems relies on each media id being numeric.
 */
package common.media;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.music.model.Song;

/**
 * Media-session conversions for the queue: a Song to its metadata (the keys Song(MediaMetadataCompat)
 * reads back), metadata to browser items and queue items, and look-ups in the queue by id.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * A null song gives an empty placeholder with media id "0". Song(MediaMetadataCompat) needs the
     * media URI and "isLocal" keys, so both are always put.
     */
    public static MediaMetadataCompat songToMetadata(Song song) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        if (song == null) {
            // The placeholder id "0" is numeric, so toQueueItems' Long.parseLong accepts it.
            return builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "0")
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "")
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "")
                    .putString("isLocal", "false").build();
        }
        // The nullable upvote, downvote and year counters become 0 because putLong takes a
        // primitive, and the duration text is turned into milliseconds by durationMillis.
        return builder
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(song.songId))
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.mediaUrl)
                .putString("hasHls", song.hasHls ? "1" : "0")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.album)
                .putString("albumEn", song.albumEn)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.actors)
                .putString("artistEn", song.actorsEn)
                .putString("singers", song.singers)
                .putString("singersEn", song.singersEn)
                .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, song.music)
                .putString("composerEn", song.musicEn)
                .putString(MediaMetadataCompat.METADATA_KEY_WRITER, song.lyricist)
                .putString("writerEn", song.lyricistEn)
                .putString("bgVideo", song.bgVideo)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, song.albumArt)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, song.albumThumb)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.songTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.songTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, song.album)
                .putString("titleEn", song.songTitleEn)
                .putString("liveFeedType", song.getSongType())
                .putString("albumId", song.albumId)
                .putString("source", song.source)
                .putString("sourceId", song.sourceId)
                .putString("chId", song.channelId)
                .putString("isLocal", String.valueOf(song.isLocal()))
                .putLong("upvote", song.getUpvotes() == null ? 0 : song.getUpvotes())
                .putLong("downvote", song.getDownvotes() == null ? 0 : song.getDownvotes())
                .putLong("relYear", song.relYear == null ? 0 : song.relYear)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis(song.duration))
                .build();
    }

    /**
     * The feed gives durations in seconds ("185") or as a clock ("3:05"); anything else is 0.
     */
    static long durationMillis(String duration) {
        if (duration == null) {
            return 0;
        }
        try {
            long seconds = 0;
            // Each colon-separated part multiplies the running total by 60 before adding, so
            // "3:05" gives 3*60+5 = 185 and "1:02:03" gives (1*60+2)*60+3 = 3723. A plain "185" is
            // a single part and stays 185.
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
            // 185 seconds becomes 185000 ms.
            return seconds * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static MediaBrowserCompat.MediaItem toMediaItem(MediaMetadataCompat metadata) {
        // Each item is flagged playable only, never browsable.
        return new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * Each queue id is the numeric media id, the same id setQueue gives its items.
     */
    public static List<MediaSessionCompat.QueueItem> toQueueItems(List<MediaMetadataCompat> metadataList) {
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        for (MediaMetadataCompat metadata : metadataList) {
            // A missing or non-numeric media id makes Long.parseLong throw NumberFormatException,
            // which aborts the whole list.
            long id = Long.parseLong(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
            items.add(new MediaSessionCompat.QueueItem(metadata.getDescription(), id));
        }
        return items;
    }

    /**
     * Returns the position of the first item whose queue id matches, or -1. The queue id is the
     * song id, not the position.
     */
    public static int indexOfId(List<MediaSessionCompat.QueueItem> queue, long queueId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getQueueId() == queueId) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfMediaId(List<MediaSessionCompat.QueueItem> queue, String mediaId) {
        for (int i = 0; i < queue.size(); i++) {
            // String.valueOf turns a null media id into "null", so equals never runs on null, and
            // a null mediaId argument never matches.
            if (String.valueOf(queue.get(i).getDescription().getMediaId()).equals(mediaId)) {
                return i;
            }
        }
        return -1;
    }

    public static void removeById(List<MediaSessionCompat.QueueItem> queue, String mediaId) {
        // Removing through the iterator lets the list shrink during the scan without
        // ConcurrentModificationException. Every item with the id is removed, not just the first,
        // and the list must support removal.
        Iterator<MediaSessionCompat.QueueItem> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (String.valueOf(iterator.next().getDescription().getMediaId()).equals(mediaId)) {
                iterator.remove();
            }
        }
    }
}

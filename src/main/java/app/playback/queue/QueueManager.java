/*
 * Keeps the playback queue as session QueueItems with a current index and media id and mirrors it
 * into ModeStore. It moves through the queue for next, previous and direct jumps according to
 * ModeStore's repeat and shuffle modes. Every move ends in moveToIndex, which starts playback
 * through the listener's service session callback. Contents come from setQueue, which merges songs
 * into the list and MetadataCache, or from refresh, which rebuilds the list from the whole loaded
 * cache. The singleton is the last instance constructed, and listener is cast to
 * MusicServiceCallback wherever it is used.
 */
package app.playback.queue;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.playback.MusicServiceCallback;

import s.b.a.db.PlayerQueueStore;
import app.music.model.Song;
import app.playback.MediaControllerHolder;
import app.playback.ModeStore;
import app.playback.listener.PlaybackListener;
import app.playlist.AppLogger;

import common.media.LocaleHelper;

public class QueueManager {

    public static final String TAG = "d";
    public PlaybackListener listener;
    /**
     * Also serves as the lock for refresh's rebuild.
     */
    public final List<QueueItem> queueItems = new ArrayList();
    public final List<QueueItem> pendingItems = new ArrayList();
    public int index;
    /**
     * Starts as "0"; setIndex keeps it equal to the id of the item at index whenever that item
     * exists.
     */
    public String currentMediaId;
    public static QueueManager instance;

    public QueueManager(){
        index = 0;
        currentMediaId =  "0";
        try {
            // If the service is not running, this throws and listener stays null until
            // MusicService.onCreate sets it. Only refresh and setQueue check for null.
            listener = MusicService.instance.metadataListener;
        }catch (Exception e){
            AppLogger.logDebug(TAG,"mListener ignored "+e.getMessage());
        }
        instance = this;
    }

    public static String getCurrentTitle(){
        return MetadataCache.getInstance().defaultTitle;
    }

    /**
     * Songs already queued are removed and appended again, so a resubmitted song moves to the end;
     * a song listed twice is queued once.
     */
    public void setQueue(ArrayList<Song> replacemnatQueueList){
        try {
            // The playing id is captured before removal, which can shift or drop the current item,
            // and is restored by id at the end.
            String last_mediaId = removeFromCache(replacemnatQueueList);
            for (Song record : replacemnatQueueList) {
                int pos = LocaleHelper.indexOfId(queueItems, record.songId);
                MetadataCache.getInstance().addMetadata(record.toMetadata());
                if (pos == -1) {
                    QueueItem queueItem = new QueueItem(
                            record.toMetadata().getDescription(), record.songId);
                    queueItems.add(queueItem);

                }
            }
            // ModeStore.queue is replaced by Song copies built from each item's cached metadata.
            ArrayList<Song> queueList = buildQueueList();
            ModeStore.queue.clear();
            ModeStore.queue.addAll(queueList);
            if (listener != null) {
                ((MusicServiceCallback) listener).onQueueChanged(queueItems);
            }
            if(!TextUtils.isEmpty(last_mediaId)) {
                setPlayingById(last_mediaId);
            }
        } catch (Exception e){
            // Any exception is printed and swallowed; steps already done stay in effect.
            e.printStackTrace();
        }
    }

    /**
     * stopPlaying also stops the session controller and ignores its failure; resetPlayingId blanks
     * currentMediaId so getCurrentMetadata next takes the id at index.
     */
    public void clear(boolean stopPlaying , boolean resetPlayingId) {

        if(stopPlaying) {
            try {
                MediaControllerHolder.getController().stop();
            } catch (Exception e) {
            }
        }
        index = 0;
        ModeStore.setCurrentIndex(0);
        queueItems.clear();
        pendingItems.clear();
        if(resetPlayingId) {
            currentMediaId = "";
        }
        MetadataCache.getInstance().metadataById.clear();
        PlayerQueueStore queueStore = new PlayerQueueStore();
        queueStore.openDatabase();
        // Deleting with a null where clause removes every stored queue row.
        queueStore.database.delete("PlayerQueueTable", null, null);
        queueStore.helper.close();
    }

    /**
     * Returns the current item's id, or "0" when there is no current item and the lookup throws.
     */
    public final String removeFromCache(ArrayList<Song> replacemnatQueueList){
        String current_mediaId = "0";
        try {
            current_mediaId = getCurrentItem().getDescription().getMediaId();
        }catch (Exception e){

        }
        try {
            for (Song record : replacemnatQueueList) {
                LocaleHelper.removeById(queueItems, record.getSongIdString());
                MetadataCache.getInstance().metadataById.remove(record.songId);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return current_mediaId;
    }

    /**
     * An index past the list throws here, so it is reset to 0, which also sets currentMediaId to
     * the first item's id.
     */
    public MediaMetadataCompat getCurrentMetadata(){
        try {
            if(TextUtils.isEmpty(currentMediaId) &&  size() !=0) {
                currentMediaId = queueItems.get(index).getDescription().getMediaId();
            }
            return getMetadataFor(currentMediaId);

        }catch (IndexOutOfBoundsException e){
            setIndex(0);
            return getMetadataFor(currentMediaId);
        }
    }


    /**
     * Returns null for an index outside the list, e.g. index 3 in a three-item queue.
     */
    public QueueItem getCurrentItem() {
        if(!(queueItems!=null && index>=0 && index < queueItems.size())){
            return null;
        }
        return queueItems.get(index);
    }
    /**
     * Items with no cached entry become songs built from the fallback metadata of getMetadataFor.
     */
    public ArrayList<Song> buildQueueList(){
        ArrayList<Song> songList = new ArrayList<>();
        for(int i =0;i<queueItems.size();i++) {
            MediaMetadataCompat metadataCompat = getMetadataFor(
                    queueItems.get(i).getDescription().getMediaId());
            Song song = new Song(metadataCompat);
            songList.add(song);
        }
        return songList;
    }

    /**
     * An in-range index, even the current one, starts playback through the session callback;
     * anything else does nothing.
     */
    public final void moveToIndex(int newIndex) {
        if(!(newIndex>=0 && newIndex < queueItems.size())){
            return;
        }
        if (index != newIndex) {
            setIndex(newIndex);
        }
        ((MusicServiceCallback) this.listener).service.sessionCallback.play();
    }

    /**
     * Negative values clamp to 0, e.g. -1 from a failed lookup selects the first item.
     */
    public final void setIndex(int newIndex) {
        index = Math.max(newIndex, 0);
        ModeStore.setCurrentIndex(index);
        QueueItem currentQueueItem = getCurrentItem();
        if (currentQueueItem != null) {
            currentMediaId = currentQueueItem.getDescription().getMediaId();
        }
    }

    /**
     * Returns false when the queue is empty or the move is not allowed, otherwise moves and plays;
     * in shuffle the step is a random non-negative value, reduced modulo the size below.
     */
    public boolean skip(int skip_o_nxt_pre) {
        if(queueItems.size()==0){
            return false;
        }
        int mIndex;
        if(ModeStore.shuffleMode != 0){
           skip_o_nxt_pre= Math.abs(new Random().nextInt());
        }
        mIndex = index + skip_o_nxt_pre;
        // A result of 0 or less from index 0 stays at 0 under repeat mode 1, wraps to the last
        // item under mode 2 or shuffle, and otherwise fails; from index 1 with step -1 the 0 is
        // used as it is.
        if (mIndex <= 0  ) {
            if (index == 0) {
                if (ModeStore.repeatMode == 1) {
                    mIndex = 0;
                } else if (ModeStore.repeatMode == 2 || ModeStore.shuffleMode != 0) {
                    mIndex = queueItems.size() - 1;
                } else {
                    return false;
                }
            }
        }else {
            // Any result above 0, forward or back, keeps the same index under repeat mode 1; mode
            // 2 or shuffle wraps, e.g. index 4, step 1, size 5 gives 0; otherwise passing the end
            // stops the controller.
            if (ModeStore.repeatMode == 1) {
                mIndex = index;
            } else if (ModeStore.repeatMode == 2
                    || ModeStore.shuffleMode != 0) {
                mIndex = mIndex % queueItems.size();
            } else {
                // We must stop when playing the last song
                if (mIndex >= queueItems.size()) {
                    try {
                        MediaControllerHolder.getController().stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }
        }

        // Catches a result still out of range, e.g. index 1 with step -5 giving -4.
        if(!(queueItems!=null && mIndex>=0 && mIndex < queueItems.size())){
            return false;
        }
        moveToIndex(mIndex);
        return true;
    }

    /**
     * Once the cache is loaded, the queue becomes every cached entry in key order, the index is
     * realigned to currentMediaId, and the listener gets the new queue and current metadata.
     */
    public void refresh() {

        final MetadataCache cache = MetadataCache.getInstance();

        if (!cache.isLoaded()) {
            return;
        }
        synchronized (queueItems) {
            queueItems.clear();
            List<MediaMetadataCompat> allMetadata;
            if (cache.loadState != 3) {
                allMetadata = Collections.emptyList();
            } else {
                allMetadata = new ArrayList<>();
                for (int i = 0; i < cache.metadataById.size(); i++) {
                    allMetadata.add(cache.metadataById.get(cache.metadataById.keyAt(i)));
                }
            }
            queueItems.addAll(LocaleHelper.toQueueItems(allMetadata));
            setPlayingById(currentMediaId);
            if (QueueManager.this.listener != null) {
                ((MusicServiceCallback) listener).onQueueChanged(queueItems);
                MediaMetadataCompat currentMetadata = QueueManager.this.getCurrentMetadata();
                ((MusicServiceCallback) listener).onMetadataChanged(currentMetadata);
            }
        }
    }

    public static QueueManager getInstance() {
        if(instance!=null){
            return instance;
        }
        return new QueueManager();
    }


    public int size () {
        return queueItems.size();
    }

    /**
     * A missing entry is replaced by LocaleHelper.songToMetadata(null) rather than returned as
     * null.
     */
    public MediaMetadataCompat getMetadataFor(String currentMediaId) {
        MediaMetadataCompat metadataCompat = MetadataCache.getInstance().getMetadata(currentMediaId);
        if (metadataCompat == null) {
            metadataCompat = LocaleHelper.songToMetadata(null);
        }
        return metadataCompat;
    }

    /**
     * Returns whether the id was found; moveToIndex ignores a negative position, so nothing plays
     * then.
     */
    public boolean skipToId(String mediaId) {
        int pos = LocaleHelper.indexOfMediaId(queueItems, mediaId);
        moveToIndex(pos);
        return pos >= 0;
    }

    /**
     * Only the index and id change here; no playback starts.
     */
    public void setPlayingById(String currentMediaId){
        int pos = LocaleHelper.indexOfMediaId(queueItems, currentMediaId);
        setIndex(pos);
        AppLogger.logDebug("setPlayingIndexById " ,
                currentMediaId+" is at " + pos);
    }

}

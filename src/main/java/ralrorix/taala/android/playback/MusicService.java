/*
 * Runs the music playback service: onCreate builds an ExoPlayer and a media session whose callback
 * is a PlaybackController wrapping a PlaybackManager, then hooks QueueManager so queue and
 * metadata changes reach the session and the notification. Browser clients get either the whole
 * cached metadata list or one item from onLoadChildren, which defers its result until
 * MetadataCache has loaded. updatePlaybackState builds the session's state from the player
 * position, the queue title and the current queue item, then refreshes the notification. The
 * static instance is set in onCreate and cleared in onDestroy.
 */
package ralrorix.taala.android.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

import app.playback.ModeStore;
import app.shared.media.playback.NotificationHelper;
import app.playback.PlaybackController;
import app.playback.PlaybackManager;
import app.playback.PlaylistCallback;
import app.playback.ServiceCallback;
import app.playback.listener.PlaybackHost;
import app.playback.listener.PlaybackListener;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;
import app.playlist.AppLogger;
import common.media.LocaleHelper;

public class MusicService extends MediaBrowserServiceCompat implements PlaybackHost.PlaybackService {
    /**
     * Static handle to the running service; updatePlaybackState reads the player through it, and
     * it is null once onDestroy has run.
     */
    public static MusicService instance;
    public ExoPlayer player = null;

    public MediaSessionCompat mediaSession;
    public PlaybackController sessionCallback;
    public NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        DefaultTrackSelector selector = new DefaultTrackSelector(this);
        DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new ExoPlayer.Builder(this, factory).setTrackSelector(selector).setLoadControl(loadControl).build();

        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName(), null, null);
        PlaybackManager playback = new PlaybackManager(this);
        sessionCallback = new PlaybackController(this, playback);
        // Transport commands from the session go to the controller's inner callback, which drives
        // the PlaybackManager created just above.
        mediaSession.setCallback(sessionCallback.sessionCallback);
        mediaSession.setFlags(7);
        // Set the session token on the browser service
        MediaSessionCompat.Token token = mediaSession.getSessionToken();
        // Publishing the token is what lets browser clients connect to this session.
        setSessionToken(token);
        mediaSession.setRepeatMode(ModeStore.repeatMode);
        mediaSession.setShuffleMode(ModeStore.shuffleMode);
        QueueManager queueManager = QueueManager.getInstance();
        // The listener is assigned before refresh() so that anything the refresh reports already
        // reaches the session through metadataListener.
        queueManager.listener = metadataListener;
        queueManager.refresh();
        // A cache is created only when none exists yet; the new object is not kept in a local
        // here.
        if (MetadataCache.getInstance() == null)
            new MetadataCache();
        mediaSession.setSessionActivity(NotificationHelper.createContentIntent(this));
        // Publishes an initial state right after setup, before any client has asked for playback.
        sessionCallback.reportState(null);
        try {
            // If this constructor throws, notificationHelper stays null, which is why every later
            // use checks it first.
            notificationHelper = new NotificationHelper(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MediaRouter.getInstance(getApplicationContext());
    }


    /**
     * Every client gets the root "default", for which onLoadChildren sends the whole cached queue.
     */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("default", null);
    }

    @Override
    public void onLoadChildren(final String parentMediaId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        mediaSession.setActive(true);
        // An empty or "default" parent id means the root; any other id is treated as one media id,
        // so "default" returns the whole list while a track id returns at most one item.
        boolean isSongLoadRequest = !parentMediaId.equals("default") && !parentMediaId.equals("");
        if (!isSongLoadRequest) {
            // detach() lets the result be sent later from the load callback instead of before this
            // method returns.
            result.detach();
            if (MetadataCache.getInstance().isLoaded())
                result.sendResult(MetadataCache.getInstance().getAllItems());
            else {
                MetadataCache.getInstance().load(new ServiceCallback(result));
            }
        } else {
            boolean isAlreadyCached = MetadataCache.getInstance().isLoaded();
            result.detach();
            if (isAlreadyCached) {
                MetadataCache cache = MetadataCache.getInstance();
                ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                // An unknown id yields an empty list rather than an error.
                MediaMetadataCompat metadata = cache.getMetadata(parentMediaId);
                if (metadata != null) {
                    items.add(LocaleHelper.toMediaItem(metadata));
                }
                result.sendResult(items);
            } else
                MetadataCache.getInstance().load(new PlaylistCallback(result, parentMediaId));
        }
    }


    @Override
    public void updatePlaybackState(int state, String description) {
        // Position is -1 when the controller has no host, 0 when there is no player, and otherwise
        // the player's current position in milliseconds.
        long position = this.sessionCallback.host != null ?
                (instance.player != null ? instance.player.getCurrentPosition() : 0L) : -1L;

        List<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // Action flags; outside the live queue further flags are added
        long bits;
        // The host is cast to PlaybackManager, the type given to the controller in onCreate.
        if (((PlaybackManager) this.sessionCallback.host).isPlayingOrPending()) {
            // One of four action masks is picked by playing-or-pending and by whether the queue
            // title is "Live Queue"; for example, paused in a queue titled other than "Live Queue"
            // publishes 2378805.
            bits = 2378755L;
            if (!QueueManager.getInstance().getCurrentTitle().equals("Live Queue"))
                bits = 2379059L;
        } else {
            bits = 2378757L;
            if (!QueueManager.getInstance().getCurrentTitle().equals("Live Queue"))
                bits = 2378805L;
        }
        // Clients extrapolate the position from this timestamp using the rate of 1.
        long now = SystemClock.elapsedRealtime();
        MediaSessionCompat.QueueItem currentItem = QueueManager.getInstance().getCurrentItem();
        // -1 marks that no queue item is current.
        long queueItemId = currentItem != null ? currentItem.getQueueId() : -1L;
        PlaybackStateCompat playbackState =
                new PlaybackStateCompat.Builder()
                        .setState(state, position, /*rate*/1, now)
                        .setBufferedPosition(/*buffering pos*/0)
                        .setActions(bits)
                        .setActiveQueueItemId(queueItemId)
                        .build();

        mediaSession.setPlaybackState(playbackState);
        // The notification follows every state change (play/pause button, foreground or not).
        if (notificationHelper != null)
            notificationHelper.refresh();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it is recreated, and onStartCommand receives a null
        // intent.
        // Media buttons of the notification arrive here and go on to the session callback.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        // START_STICKY asks the system to restart the service after it kills it.
        return START_STICKY;
    }

    /**
     * Receives queue and metadata changes from QueueManager and mirrors them into the session.
     */
    public MusicServiceCallback metadataListener = new MusicServiceCallback(this) {
        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) {
            try {
                mediaSession.setQueue(list);
            } catch (Exception ex) {
                // Failures are logged and swallowed so a bad queue never breaks the caller.
                AppLogger.logException(ex);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            /*UPDATE SESSION*/
            try {
                mediaSession.setMetadata(metadata);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*UPDATE NOTIFICATION*/
            if (metadata != null && notificationHelper != null)
                notificationHelper.refresh();
        }
    };

    @Override
    public void onDestroy() {
        // Removes the notification before the session is released.
        if (notificationHelper != null) {
            notificationHelper.hide(true);
            notificationHelper.notificationManager.cancelAll();
        }
        // Playback is stopped through the controller before the session it reports to is released.
        sessionCallback.stop(null);
        mediaSession.release();
        instance = null;
    }
}

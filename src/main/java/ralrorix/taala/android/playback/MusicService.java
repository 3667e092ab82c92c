package ralrorix.taala.android.playback;

import a.f.a.b.a0;

import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import i.s.f;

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
import app.shared.media.util.AppLogger;

public class MusicService extends f implements PlaybackHost.PlaybackService {
    /**
     * Set in onCreate and cleared in onDestroy. updatePlaybackState reads the player through it.
     */
    public static MusicService instance;
    public a0 player = null;

    public MediaSessionCompat mediaSession;
    public PlaybackController sessionCallback;
    public NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        a.f.a.b.k0.b selector = new a.f.a.b.k0.b();
        a.f.a.b.e factory = new a.f.a.b.e(this);
        a.f.a.b.c loadControl = new a.f.a.b.c();
        player = new a0(factory, selector, loadControl);

        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName(), null, null);
        PlaybackManager playback = new PlaybackManager(this);
        sessionCallback = new PlaybackController(this, playback);
        mediaSession.e(sessionCallback.sessionCallback);
        mediaSession.b.o(7);
        // Set the session token on the browser service
        MediaSessionCompat.Token token = mediaSession.b();
        // The session token can be published only once. A null token or a second assignment
        // throws.
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null");
        }
        if (h != null) {
            throw new IllegalStateException("The session token has already been set");
        }
        h = token;
        f.d impl = (f.d) c;
        this.g.a(new i.s.g(impl, token));
        // The session starts with the repeat and shuffle modes kept in ModeStore.
        mediaSession.b.u(ModeStore.repeatMode);
        mediaSession.b.C(ModeStore.shuffleMode);
        QueueManager queueManager = QueueManager.getInstance();
        // The listener is assigned before refresh(), so any queue or metadata notification from
        // the refresh reaches the session.
        queueManager.listener = metadataListener;
        queueManager.refresh();
        // A cache is created only when none exists.
        if (MetadataCache.getInstance() == null)
            new MetadataCache();
        mediaSession.b.g(NotificationHelper.createContentIntent(this));
        sessionCallback.reportState(null);
        // If this throws, notificationHelper stays null. onMetadataChanged checks for that.
        try {
            notificationHelper = new NotificationHelper(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        i.t.d.h_2.d(getApplicationContext());
    }


    @Override
    public void c(final String parentMediaId, final f.h_2<List<MediaBrowserCompat.MediaItem>> result) {
        mediaSession.d(true);
        boolean isSongLoadRequest = !parentMediaId.equals("default") && !parentMediaId.equals("");
        if (!isSongLoadRequest) {
            result.a();
            if (MetadataCache.getInstance().isLoaded())
                result.e(MetadataCache.getInstance().getAllItems());
            else {
                MetadataCache.getInstance().load(new ServiceCallback(result));
            }
        } else {
            boolean isAlreadyCached = MetadataCache.getInstance().isLoaded();
            result.a();
            if (isAlreadyCached) {
                MetadataCache cache = MetadataCache.getInstance();
                ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                MediaMetadataCompat metadata = cache.getMetadata(parentMediaId);
                if (metadata != null) {
                    items.add(a.g.e.a_2.v(metadata));
                }
                result.e(items);
            } else
                MetadataCache.getInstance().load(new PlaylistCallback(result, parentMediaId));
        }
    }


    @Override
    public void updatePlaybackState(int state, String description) {
        // The position is -1 without a host and 0 without a player.
        long position = this.sessionCallback.host != null ?
                (instance.player != null ? instance.player.b.getCurrentPosition() : 0L) : -1L;

        List<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // Action flags; outside the live queue further flags are added
        long bits;
        // The action flags depend on whether playback is active or pending. The queue titled "Live
        // Queue" gets a different set from every other queue.
        if (((PlaybackManager) this.sessionCallback.host).isPlayingOrPending()) {
            bits = 2378755L;
            if (!QueueManager.getInstance().getCurrentTitle().equals("Live Queue"))
                bits = 2379059L;
        } else {
            bits = 2378757L;
            if (!QueueManager.getInstance().getCurrentTitle().equals("Live Queue"))
                bits = 2378805L;
        }
        // The update time uses elapsedRealtime, which is the clock PlaybackStateCompat
        // extrapolates positions from.
        long now = SystemClock.elapsedRealtime();
        MediaSessionCompat.QueueItem currentItem = QueueManager.getInstance().getCurrentQueueItem();
        // -1 marks that there is no current queue item.
        long queueItemId = currentItem != null ? currentItem.c : -1L;
        PlaybackStateCompat playbackState =
                new PlaybackStateCompat(state, position, /*buffering pos*/0, /*rate*/1, bits, 0, null,
                        now,
                        customActions, queueItemId, null);

        mediaSession.b.h(playbackState);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it is recreated, and onStartCommand receives a null
        // intent.
        return START_STICKY;
    }

    public PlaybackListener metadataListener = new PlaybackListener() {
        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) {
            // Failures are logged and not rethrown, so the queue owner's notification never fails.
            try {
                mediaSession.b.b(list);
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            /*UPDATE SESSION*/
            try {
                mediaSession.b.m(metadata);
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
        // Notifications are removed before the session is stopped. instance is cleared last.
        notificationHelper.hide(true);
        notificationHelper.notificationManager.cancelAll();
        sessionCallback.stop(null);
        mediaSession.b.a();
        instance = null;
    }
}

/*
 * Keeps one process-wide MediaControllerCompat and MediaBrowserCompat in static fields and fans
 * session events out to a list of registered MediaControllerCompat.Callback listeners. When the
 * browser connects, connectionCallback builds the controller from the browser's session token, or
 * from MusicService's own session when mediaBrowser is null. It then registers controllerCallback
 * on the controller, pushes the current metadata, queue and state through it, hands the controller
 * to the seek bar and subscribes to the browser root. controllerCallback wraps each session event
 * in an action and runs it on every listener, while browserSubscriptionCallback appends loaded
 * children to the session queue and prepares playback. getController and the replay in
 * registerCallback only reach the session after onConnected has set mediaController.
 */
package app.playback;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.playlist.AppLogger;

import ralrorix.taala.android.playback.MediaSeekBar;
import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.singleton.App;

public class MediaControllerHolder {
    /**
     * Every constructor call overwrites this, so a later new MediaControllerHolder() replaces the
     * holder getInstance returned before; only seekBar is per-instance state.
     */
    public static MediaControllerHolder instance;

    /**
     * Copy-on-write, so a dispatch in progress iterates its own snapshot and is unaffected by
     * listeners added during it; addIfAbsent in registerCallback keeps each listener in the list
     * at most once.
     */
    public static final CopyOnWriteArrayList<MediaControllerCompat.Callback> callbacks = new CopyOnWriteArrayList<>();
    public static final String TAG = "n";
    /**
     * Null until connectionCallback.onConnected builds it; the static helpers check it before use,
     * except getController, which throws.
     */
    public static MediaControllerCompat mediaController;
    public static MediaBrowserCompat mediaBrowser;

    /**
     * onConnected binds the controller to this seek bar only if it is already set when the
     * connection completes.
     */
    public MediaSeekBar seekBar;


    public MediaControllerHolder() {
        instance = this;
    }

    /**
     * Lazily creates the holder; synchronized so two threads calling it first cannot both build
     * one.
     */
    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null)
            instance = new MediaControllerHolder();

        return instance;
    }

    /**
     * Behaves exactly like forEachCallback; controllerCallback uses both names for the same
     * dispatch.
     */
    public static void dispatchCallback(CallbackInvoker callbackInvoker) {
        forEachCallback(callbackInvoker);
    }

    /**
     * Runs the invoker once per listener in registration order, skipping null entries.
     */
    public static void forEachCallback(CallbackInvoker callbackInvoker) {
        for (MediaControllerCompat.Callback callback : callbacks) {
            if (callback != null)
                callbackInvoker.invoke(callback);
        }
    }

    /**
     * Throws IllegalStateException instead of returning null, so callers must wait until the
     * browser has connected.
     */
    public static MediaControllerCompat.TransportControls getController() {
        if (mediaController == null)
            throw new IllegalStateException("MediaController is null!");
        return mediaController.getTransportControls();
    }

    /**
     * Adds the listener, then, if a controller exists, replays the current metadata, playback
     * state, queue and queue title to that listener alone, skipping each value that is null, so a
     * late subscriber starts in sync. A null listener is ignored; registering the same listener
     * again still triggers the replay.
     */
    public static void registerCallback(MediaControllerCompat.Callback mediaControllerCallback) {
        if (mediaControllerCallback != null) {
            callbacks.addIfAbsent(mediaControllerCallback);
            if (mediaController != null) {
                MediaMetadataCompat mediaMetadata = mediaController.getMetadata();
                if (mediaMetadata != null) {
                    mediaControllerCallback.onMetadataChanged(mediaMetadata);
                }
                PlaybackStateCompat playbackState = mediaController.getPlaybackState();
                if (playbackState != null) {
                    mediaControllerCallback.onPlaybackStateChanged(playbackState);
                }

                List<MediaSessionCompat.QueueItem> queue = mediaController.getQueue();
                if (queue != null) {
                    mediaControllerCallback.onQueueChanged(queue);
                }
                CharSequence title = mediaController.getQueueTitle();
                if (title != null) {
                    mediaControllerCallback.onQueueTitleChanged(title);
                }
            }
        }
    }


    /**
     * Registered on the controller in onConnected; each event becomes an action object that
     * forEachCallback applies to every listener. onSessionDestroyed sends NoopAction.INSTANCE and
     * onSessionReady does nothing.
     */
    public static MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            forEachCallback(new MetadataAction(metadata));

        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            dispatchCallback(new PlaybackStateAction(state));

        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            dispatchCallback(new QueueAction(queue));
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            dispatchCallback(new TitleChangeAction(title));
        }

        @Override
        public void onSessionDestroyed() {
            forEachCallback(NoopAction.INSTANCE);
            AppLogger.logDebug(TAG, "resetState: ");
        }

        @Override
        public void onSessionReady() {

        }
    };


    /**
     * Appends every loaded child to the session queue in the order received, then calls prepare
     * once; an empty list still triggers prepare, and without a controller nothing happens.
     */
    public static MediaBrowserCompat.SubscriptionCallback browserSubscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {

        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {

            if (mediaController != null) {
                for (MediaBrowserCompat.MediaItem item : children) {
                    MediaControllerCompat controller = mediaController;
                    MediaDescriptionCompat description = item.getDescription();
                    // The session has to handle queue commands before items can be added;
                    // addQueueItem throws UnsupportedOperationException otherwise.
                    controller.addQueueItem(description);
                }
                mediaController.getTransportControls().prepare();
            }
        }
    };


    /**
     * The three steps below each have their own try block, so a failure while building the
     * controller or registering on it is logged and the later steps still run.
     */
    public static MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {

                @Override
                public void onConnected() {

                    try {

                        AppLogger.logDebug(TAG, "onConnected");

                        // When mediaBrowser is null the token comes from MusicService's session,
                        // which needs MusicService.instance to exist; if building throws, the
                        // catch leaves mediaController with its earlier value.
                        mediaController = (mediaBrowser != null) ? new MediaControllerCompat(App.instance, mediaBrowser.getSessionToken()) :
                                new MediaControllerCompat(App.instance, MusicService.instance.mediaSession.getSessionToken());

                    } catch (Exception s) {
                        s.printStackTrace();
                    }


                    try {
                        if (mediaController != null) {
                            mediaController.registerCallback(controllerCallback);

                            // Replays metadata, queue, then playback state to all listeners in
                            // that order; unlike registerCallback, null values are passed on
                            // unchanged, and the queue title is not replayed.
                            controllerCallback.onMetadataChanged(mediaController.getMetadata());
                            controllerCallback.onQueueChanged(mediaController.getQueue());
                            controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());

                            if (getInstance().seekBar != null)
                                getInstance().seekBar.setMediaController(mediaController);
                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                    }


                    // Subscription
                    try {
                        // Subscribing needs a connected browser, so with the service-session
                        // fallback no children are loaded here.
                        if (mediaBrowser != null && mediaBrowser.isConnected()) {
                            String parentId = mediaBrowser.getRoot();

                            // An empty root or missing callback throws, and the catch below only
                            // logs it, leaving the connection up without a subscription.
                            if (TextUtils.isEmpty(parentId))
                                throw new IllegalArgumentException("parentId is empty");

                            if (browserSubscriptionCallback == null)
                                throw new IllegalArgumentException("callback is null");

                            mediaBrowser.subscribe(parentId, browserSubscriptionCallback);
                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                    }

                }

                // Failure and suspension are only logged; mediaController keeps whatever value it
                // had.
                @Override
                public void onConnectionFailed() {
                    AppLogger.logDebug(TAG, "onConnectionFailed");
                }

                @Override
                public void onConnectionSuspended() {
                    AppLogger.logDebug(TAG, "onConnectionSuspended");
                }
            };


    /**
     * controllerCallback passes its action objects as this type, each applying one event to one
     * listener.
     */
    public interface CallbackInvoker {
        void invoke(MediaControllerCompat.Callback callback);
    }
}

package app.playback;

import android.os.Bundle;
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

/**
 * Static holder for the shared media controller, browser and the list of UI callbacks fed from the
 * session.
 */
public class MediaControllerHolder {
    public static MediaControllerHolder instance;

    public static final CopyOnWriteArrayList<MediaControllerCompat.a_2> callbacks = new CopyOnWriteArrayList<>();
    public static final String TAG = "n";
    public static MediaControllerCompat mediaController;
    public static MediaBrowserCompat mediaBrowser;

    public MediaSeekBar seekBar;


    /**
     * Every construction replaces the shared instance, not only the one made by getInstance.
     */
    public MediaControllerHolder() {
        instance = this;
    }

    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null)
            instance = new MediaControllerHolder();

        return instance;
    }

    public static void dispatchCallback(CallbackInvoker callbackInvoker) {
        forEachCallback(callbackInvoker);
    }

    /**
     * The copy-on-write list lets callbacks be added or removed while a dispatch is running.
     */
    public static void forEachCallback(CallbackInvoker callbackInvoker) {
        for (int i = 0; i < callbacks.size(); i++) {
            if (callbacks.get(i) != null)
                callbackInvoker.invoke(callbacks.get(i));
        }
    }

    /**
     * Only valid after the browser connected and a controller was built.
     */
    public static MediaControllerCompat.d getController() {
        if (mediaController == null)
            throw new IllegalStateException("MediaController is null!");
        return mediaController.d();
    }

    /**
     * Ignores null and duplicates. A newcomer immediately receives the current metadata, state,
     * queue and title, so it does not wait for the next change.
     */
    public static void registerCallback(MediaControllerCompat.a_2 mediaControllerCallback) {
        if (mediaControllerCallback != null) {
            callbacks.addIfAbsent(mediaControllerCallback);
            if (mediaController != null) {
                MediaMetadataCompat mediaMetadata = mediaController.a();
                if (mediaMetadata != null) {
                    mediaControllerCallback.a(mediaMetadata);
                }
                PlaybackStateCompat playbackState = mediaController.b();
                if (playbackState != null) {
                    mediaControllerCallback.b(playbackState);
                }

                List<MediaSessionCompat.QueueItem> queue = mediaController.c();
                if (queue != null) {
                    mediaControllerCallback.c(queue);
                }
                CharSequence title = ((MediaControllerCompat.MediaControllerImplApi21) mediaController.a).c();
                if (title != null) {
                    mediaControllerCallback.d(title);
                }
            }
        }
    }


    public static MediaControllerCompat.a_2 controllerCallback = new MediaControllerCompat.a_2() {

        @Override
        public void a(MediaMetadataCompat metadata) {
            forEachCallback(new MetadataAction(metadata));

        }

        @Override
        public void b(PlaybackStateCompat state) {
            dispatchCallback(new PlaybackStateAction(state));

        }

        @Override
        public void c(List<MediaSessionCompat.QueueItem> queue) {
            dispatchCallback(new QueueAction(queue));
        }

        @Override
        public void d(CharSequence title) {
            dispatchCallback(new TitleChangeAction(title));
        }

        @Override
        public void e() {
            // Every callback receives NoopAction on reset.
            forEachCallback(NoopAction.INSTANCE);
            AppLogger.logDebug(TAG, "resetState: ");
        }

        @Override
        public void f() {

        }
    };


    public static MediaBrowserCompat.j_2 browserSubscriptionCallback = new MediaBrowserCompat.j_2() {

        // Adds each child to the session queue. If the first item fails the flag check, none are
        // added.
        @Override
        public void a(String parentId, List<MediaBrowserCompat.MediaItem> children) {

            if (mediaController != null) {
                for (MediaBrowserCompat.MediaItem item : children) {
                    MediaControllerCompat controller = mediaController;
                    MediaDescriptionCompat description = item.c;
                    MediaControllerCompat.MediaControllerImplApi21 controllerImpl =
                            (MediaControllerCompat.MediaControllerImplApi21) controller.a;
                    // The session has to handle queue commands before items can be added
                    if ((controllerImpl.a.getFlags() & 4L) == 0L) {
                        throw new UnsupportedOperationException("This session doesn't support queue management operations");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", description);
                    controllerImpl.a.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM", bundle, null);
                }
                mediaController.d().c();
            }
        }
    };


    public static MediaBrowserCompat.b connectionCallback =
            new MediaBrowserCompat.b() {

                @Override
                public void a() {

                    // The three stages have separate try blocks so that a failure in one does not
                    // skip the rest.
                    try {

                        AppLogger.logDebug(TAG, "onConnected");

                        // Without a browser, the controller is built from the service's own
                        // session token.
                        mediaController = (mediaBrowser != null) ? new MediaControllerCompat(App.instance, mediaBrowser.c()) :
                                new MediaControllerCompat(App.instance, MusicService.instance.mediaSession.b());

                    } catch (Exception s) {
                        s.printStackTrace();
                    }


                    try {
                        if (mediaController != null) {
                            // After registering, the current metadata, queue and state are pushed
                            // so that existing callbacks start in sync.
                            mediaController.e(controllerCallback);

                            controllerCallback.a(mediaController.a());
                            controllerCallback.c(mediaController.c());
                            controllerCallback.b(mediaController.b());

                            if (getInstance().seekBar != null)
                                getInstance().seekBar.setMediaController(mediaController);
                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                    }


                    // Subscription
                    try {
                        if (mediaBrowser != null && mediaBrowser.d()) {
                            String parentId = ((MediaBrowserCompat.d) mediaBrowser.b_3).b.getRoot();

                            // Subscribing needs a non-empty root id from the connected browser.
                            if (TextUtils.isEmpty(parentId))
                                throw new IllegalArgumentException("parentId is empty");

                            if (browserSubscriptionCallback == null)
                                throw new IllegalArgumentException("callback is null");

                            mediaBrowser.b_3.a(parentId, null, browserSubscriptionCallback);
                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                    }

                }

                @Override
                public void b() {
                    AppLogger.logDebug(TAG, "onConnectionFailed");
                }

                @Override
                public void c() {
                    AppLogger.logDebug(TAG, "onConnectionSuspended");
                }
            };


    public interface CallbackInvoker {
        void invoke(MediaControllerCompat.a_2 callback);
    }
}

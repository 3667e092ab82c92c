/*
 * Robolectric shadows that join a MediaController to the MediaSession its token names, all in one
 * process. The Session shadow keeps the last value given to each setter, enters its session in the
 * static map under the token's binder, and posts each change to the controller callbacks stored on
 * it. The Controller and Transport shadows look up that map on every call: getters read the stored
 * values, callback registration adds to the session's map, and commands, media buttons and
 * transport controls go to the session's dispatch methods by reflection. A session is only found
 * after its first setter call, so a callback registered before then is kept only by
 * ShadowMediaController and hears nothing from these shadows.
 */
package support;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * The host's media session service, which Robolectric leaves out: on a device the system joins a
 * MediaController to the MediaSession of its token, handing the session's metadata, queue and state
 * to the controller (and its callbacks) and the controller's transport controls and media buttons
 * to the session's callback. Here the same is done in process, through the session's own dispatch
 * methods. Registered for every test in robolectric.properties.
 */
public final class MediaSessions {
    /** Live sessions by the binder their token carries. */
    static final Map<Object, MediaSession> sessions = new WeakHashMap<>();

    private MediaSessions() {
    }

    /**
     * Keys the map by the token's private mBinder field, read by reflection, rather than by the
     * Token object; a null token gives a null key.
     */
    static Object binderOf(MediaSession.Token token) {
        return token == null ? null : ReflectionHelpers.getField(token, "mBinder");
    }

    /**
     * Gives the shadow of the session registered for the controller's token, or null if no setter
     * has run on it yet or it was released.
     */
    static Session sessionOf(MediaController controller) {
        MediaSession session = sessions.get(binderOf(controller.getSessionToken()));
        return session == null ? null : Shadow.extract(session);
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject MediaSession real;
        /**
         * The last values passed to the matching setters; null (0 for flags) until a setter has
         * run.
         */
        PlaybackState state;
        MediaMetadata metadata;
        List<MediaSession.QueueItem> queue;
        CharSequence queueTitle;
        Bundle extras;
        long flags;
        /** Controllers that registered callbacks, each with the handler it asked for. */
        final Map<MediaController.Callback, Handler> callbacks = new LinkedHashMap<>();

        /**
         * Every setter calls this first, so a session becomes visible to controllers on its first
         * setter call, and again on the next setter call after release.
         */
        Session register() {
            sessions.put(binderOf(real.getSessionToken()), real);
            return this;
        }

        /**
         * Posts to a copy of the entries, so the map may change while events are still being
         * handed out; each callback gets the event on its own handler, in the order the callbacks
         * were first registered.
         */
        void tell(Consumer<MediaController.Callback> event) {
            for (Map.Entry<MediaController.Callback, Handler> e : new ArrayList<>(callbacks.entrySet())) {
                e.getValue().post(() -> event.accept(e.getKey()));
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            register().state = state;
            tell(c -> c.onPlaybackStateChanged(state));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            register().metadata = metadata;
            tell(c -> c.onMetadataChanged(metadata));
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> queue) {
            // Stores a copy, so later changes to the caller's list do not change what getQueue
            // returns; the callbacks still receive the caller's own list.
            register().queue = queue == null ? null : new ArrayList<>(queue);
            tell(c -> c.onQueueChanged(queue));
        }

        @Implementation
        protected void setQueueTitle(CharSequence title) {
            register().queueTitle = title;
            tell(c -> c.onQueueTitleChanged(title));
        }

        @Implementation
        protected void setExtras(Bundle extras) {
            register().extras = extras;
            tell(c -> c.onExtrasChanged(extras));
        }

        @Implementation
        protected void setFlags(int flags) {
            // Flags are only stored; no callback is told of a change.
            register().flags = flags;
        }

        @Implementation
        protected void release() {
            // Removing the entry makes sessionOf return null, so the controller getters fall back
            // to the superclass shadow and transport calls are dropped.
            sessions.values().remove(real);
            // tell copies the entries before the clear below, so every callback registered at
            // release time still receives onSessionDestroyed.
            tell(MediaController.Callback::onSessionDestroyed);
            callbacks.clear();
        }

        /** Calls the session's package-private dispatchX(RemoteUserInfo, args...), as its binder stub does. */
        void dispatch(String method, ClassParameter<?>... args) {
            // The caller info goes in front of the given arguments. For example, sendCommand
            // passes three arguments, so the array holds four: this app's package, pid and uid,
            // then command, args and receiver.
            ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
            all[0] = ClassParameter.from(MediaSessionManager.RemoteUserInfo.class,
                    new MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            Process.myPid(), Process.myUid()));
            System.arraycopy(args, 0, all, 1, args.length);
            ReflectionHelpers.callInstanceMethod(MediaSession.class, real, method, all);
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject MediaController real;

        @Override
        @Implementation
        protected PlaybackState getPlaybackState() {
            Session s = sessionOf(real);
            // Once a session is found, its stored value is returned even when it is null; the
            // superclass value is used only when no session is found.
            return s != null ? s.state : super.getPlaybackState();
        }

        @Override
        @Implementation
        protected MediaMetadata getMetadata() {
            Session s = sessionOf(real);
            return s != null ? s.metadata : super.getMetadata();
        }

        @Implementation
        protected List<MediaSession.QueueItem> getQueue() {
            Session s = sessionOf(real);
            // Unlike the getters above, there is no superclass fallback: no session means null.
            return s == null ? null : s.queue;
        }

        @Implementation
        protected CharSequence getQueueTitle() {
            Session s = sessionOf(real);
            return s == null ? null : s.queueTitle;
        }

        @Override
        @Implementation
        protected Bundle getExtras() {
            Session s = sessionOf(real);
            return s != null ? s.extras : super.getExtras();
        }

        @Override
        @Implementation
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            // The superclass keeps its own record of the callback whether or not a session is
            // found yet.
            super.registerCallback(callback, handler);
            Session s = sessionOf(real);
            if (s != null) {
                // A missing handler is replaced by one on the calling thread's looper, or the main
                // looper when that thread has none.
                Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
                // Registering the same callback again replaces its handler but keeps its place in
                // the LinkedHashMap order.
                s.callbacks.put(callback, handler != null ? handler : new Handler(looper));
            }
        }

        @Override
        @Implementation
        protected void unregisterCallback(MediaController.Callback callback) {
            super.unregisterCallback(callback);
            Session s = sessionOf(real);
            if (s != null) {
                s.callbacks.remove(callback);
            }
        }

        @Implementation
        protected long getFlags() {
            Session s = sessionOf(real);
            return s == null ? 0 : s.flags;
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            // Without a session the command is dropped and the ResultReceiver is never called.
            Session s = sessionOf(real);
            if (s != null) {
                s.dispatch("dispatchCommand", ClassParameter.from(String.class, command),
                        ClassParameter.from(Bundle.class, args), ClassParameter.from(ResultReceiver.class, cb));
            }
        }

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            Session s = sessionOf(real);
            if (s == null) {
                return false;
            }
            // The key event is wrapped in an ACTION_MEDIA_BUTTON intent under EXTRA_KEY_EVENT, the
            // form dispatchMediaButton takes. True is returned whenever a session exists, whether
            // or not its callback handled the event.
            s.dispatch("dispatchMediaButton", ClassParameter.from(Intent.class,
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event)));
            return true;
        }
    }

    /** A controller's transport controls, handed to the session of the controller's token. */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @RealObject MediaController.TransportControls real;

        Session session() {
            // this$0 is the synthetic field that holds the enclosing instance of a non-static
            // inner class, here the MediaController that created these transport controls.
            MediaController controller = ReflectionHelpers.getField(real, "this$0");
            return sessionOf(controller);
        }

        void send(String method, ClassParameter<?>... args) {
            // With no session found the call is dropped silently.
            Session s = session();
            if (s != null) {
                s.dispatch(method, args);
            }
        }

        /**
         * Each control is matched to a dispatch method by name at call time, so a name that does
         * not exist fails only when that control is used.
         */
        @Implementation protected void prepare() { send("dispatchPrepare"); }
        @Implementation protected void play() { send("dispatchPlay"); }
        @Implementation protected void pause() { send("dispatchPause"); }
        @Implementation protected void stop() { send("dispatchStop"); }
        @Implementation protected void skipToNext() { send("dispatchNext"); }
        @Implementation protected void skipToPrevious() { send("dispatchPrevious"); }
        @Implementation protected void fastForward() { send("dispatchFastForward"); }
        @Implementation protected void rewind() { send("dispatchRewind"); }

        @Implementation
        protected void seekTo(long position) {
            // long.class, not Long.class, so the reflective lookup matches a dispatch method
            // declared with a primitive long parameter.
            send("dispatchSeekTo", ClassParameter.from(long.class, position));
        }

        @Implementation
        protected void skipToQueueItem(long id) {
            send("dispatchSkipToItem", ClassParameter.from(long.class, id));
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            send("dispatchPlayFromMediaId", ClassParameter.from(String.class, mediaId), ClassParameter.from(Bundle.class, extras));
        }

        @Implementation
        protected void playFromSearch(String query, Bundle extras) {
            send("dispatchPlayFromSearch", ClassParameter.from(String.class, query), ClassParameter.from(Bundle.class, extras));
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            send("dispatchCustomAction", ClassParameter.from(String.class, action), ClassParameter.from(Bundle.class, args));
        }
    }
}

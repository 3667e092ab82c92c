package app.shared.media.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.playback.PlaybackManager;
import app.playback.queue.QueueManager;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.HomeActivity;
import ralrorix.taala.android.playback.MusicService;

/**
 * The media notification of MusicService on channel "channel.local.playback": the current queue
 * item's title, album and art, previous / play-pause / next buttons that reach the session as media
 * buttons, and a tap that opens HomeActivity. While playing it keeps the service in the foreground.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "channel.local.playback";
    public static final int NOTIFICATION_ID = 412;
    public static final int REQUEST_CODE = 100;

    public final MusicService service;
    public final NotificationManagerCompat notificationManager;
    /**
     * True from the first foreground start until the notification is removed; the service is then
     * also a started service, so it outlives its bound screens.
     */
    public boolean started;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public NotificationHelper(MusicService service) throws RemoteException {
        this.service = service;
        this.notificationManager = NotificationManagerCompat.from(service);
        // A notification left by an earlier run of the service is removed.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public static PendingIntent createContentIntent(MusicService service) {
        Intent intent = new Intent(service, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(service, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows the notification for the current state: foreground while playing or about to play,
     * a plain one while paused or buffering, none without a player. The player is read on the main
     * thread only, so a call from another thread (a queue refresh) is posted there.
     */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(refreshTask);
            return;
        }
        PlaybackManager playback = (PlaybackManager) service.sessionCallback.host;
        if (playback.getPlaybackStateCode() == PlaybackStateCompat.STATE_NONE) {
            hide(true);
            return;
        }
        boolean playing = playback.isPlayingOrPending();
        MediaDescriptionCompat description = QueueManager.getInstance().getCurrentMetadata().getDescription();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        builder.addAction(android.R.drawable.ic_media_previous, "Previous", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PAUSE));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PLAY));
        }
        builder.addAction(android.R.drawable.ic_media_next, "Next", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_NEXT));
        builder.setStyle(new MediaStyle()
                        .setMediaSession(service.mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .setSmallIcon(R.drawable.img_notification_small)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setContentIntent(createContentIntent(service))
                .setDeleteIntent(mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing);
        Notification notification = builder.build();

        if (playing) {
            service.startForeground(NOTIFICATION_ID, notification);
            if (!started) {
                // Started only once in the foreground, which background start limits allow.
                service.startService(new Intent(service, MusicService.class));
                started = true;
            }
        } else {
            service.stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Leaves the foreground. With removeNotification the notification goes too and the service is
     * no longer a started one.
     */
    public void hide(boolean removeNotification) {
        service.stopForeground(removeNotification);
        if (removeNotification) {
            notificationManager.cancel(NOTIFICATION_ID);
            if (started) {
                started = false;
                service.stopSelf();
            }
        }
    }

    /**
     * A media button key event sent to MusicService, which hands it to the session.
     */
    public PendingIntent mediaButtonIntent(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(new ComponentName(service, MusicService.class));
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getService(service, keyCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

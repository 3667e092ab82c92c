/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open a link when
 * tapped. A message with a notification payload is shown at once with its title and body, and its
 * target link comes from the data map. A data-only message is copied into static ImageSource
 * fields, an ImageLoadTask is posted to the main thread, and the imageTarget callbacks end in
 * showExtendedNotification (with a big picture) or showNotification (without one). Both of those
 * methods read ImageSource rather than the message. Every path falls back to a default app link
 * and the general updates channel when the message gives none.
 */
package ralrorix.taala.android.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Map;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.music.model.ImageSource;
import app.image.ImageLoadTask;
import app.playlist.MusicUtils;
import app.playlist.AppLogger;

public class FirebaseNotificationService extends FirebaseMessagingService {

    /**
     * On a loaded bitmap, onBitmapLoaded shows the notification with the picture. On failure,
     * onBitmapFailed falls back to the plain notification, so a message is still shown without its
     * image.
     */
    public Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            showExtendedNotification(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            showNotification();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };


    /**
     * The notification-payload branch takes priority. When a message carries both payloads, only
     * that branch runs, and data entries such as imageUrl are not used.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent;
        String notificationChannelId = "";
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            intent = new Intent(Intent.ACTION_VIEW);

            // The link is read from the data map even in this branch. A missing link gives the
            // default app URI, so the intent always has data.
            String link = remoteMessage.getData().get("link");
            Uri contentUri = link != null ? Uri.parse(link) : null;
            if (contentUri == null) {
                contentUri = Uri.parse("musicapp://openapp");
            }
            intent.setData(contentUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Links that use the app's own scheme or one of two hosts are pinned to this package,
            // so only this app receives them. Any other link goes to whichever app handles it.
            if (contentUri != null && contentUri.getScheme() != null && contentUri.getHost() != null) {
                if (contentUri.getScheme() != null && contentUri.getHost() != null) {
                    if (contentUri.getScheme().equalsIgnoreCase("musicapp") || contentUri.getHost().equalsIgnoreCase("app.music.example") || contentUri.getHost().equalsIgnoreCase("m.music.example")) {
                        AppLogger.logDebug("Firebase onMessageReceived setPackage", "" + App.instance.getPackageName());
                        intent.setPackage(App.instance.getPackageName());
                    }
                }
            }
            // A missing or empty channel id, or any exception while reading it, falls back to the
            // general updates channel.
            try {
                if (!TextUtils.isEmpty(remoteMessage.getNotification().getChannelId())) {
                    notificationChannelId = remoteMessage.getNotification().getChannelId();
                } else {
                    notificationChannelId = "channel.local.general.updates";
                }
            } catch (Exception e) {
                e.printStackTrace();
                notificationChannelId = "channel.local.general.updates";
            }

            int pendingIntentFlags = 0;

            // Apps targeting API 31 (S) must declare PendingIntent mutability, so FLAG_IMMUTABLE
            // is added there. FLAG_UPDATE_CURRENT lets a matching pending intent with request code
            // 0 take this intent's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingIntentFlags);

            AppLogger.logDebug("Firebase onMessageReceived notificationChannelId", "" + notificationChannelId);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
            mBuilder.setOnlyAlertOnce(true);
            mBuilder.setSmallIcon(R.drawable.img_notification_small);
            mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
            mBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            mBuilder.setContentText(remoteMessage.getNotification().getBody());
            mBuilder.setAutoCancel(true);
            // A group key built from the current time puts each notification in its own group. The
            // notify id, the time cast to int, keeps a later notification from replacing an
            // earlier one unless both land in the same millisecond.
            mBuilder.setGroup(String.valueOf(System.currentTimeMillis()));
            mBuilder.setContentIntent(pendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        }


        // Check if message contains a data payload.
        else if (remoteMessage.getData() != null) {
            Map<String, String> firebaseMessage = remoteMessage.getData();
            ImageSource.title = firebaseMessage.get("title");
            ImageSource.content = firebaseMessage.get("content");
            ImageSource.link = firebaseMessage.get("link");
            ImageSource.imageUrl = firebaseMessage.get("imageUrl");
            ImageSource.channelId = firebaseMessage.get("channelId");
            ImageSource.id = firebaseMessage.get("id");
            ImageSource.msgId = firebaseMessage.get("msgid");
            Handler firebaseHandler1 = new Handler(Looper.getMainLooper());
            if (remoteMessage.getData() != null) {
                // ImageLoadTask is run on the main looper with this service as its argument.
                firebaseHandler1.post(new ImageLoadTask(this));
            } else {
                showNotification();
            }
            // The received report is sent right away, before any notification for this message is
            // shown.
            MusicUtils.reportNotification(getApplicationContext(), ImageSource.id, ImageSource.msgId, "received");
        }

    }

    /**
     * Builds a text-only notification from the ImageSource fields. imageTarget uses it as the
     * fallback when the picture fails to load. Unlike the payload branch, it pins the package for
     * the app scheme or a single host, uses this service as the builder context and sets priority
     * 2, the NotificationCompat maximum.
     */
    public final void showNotification() {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri contentUri = ImageSource.link != null ? Uri.parse(ImageSource.link) : null;
        if (contentUri == null) {
            contentUri = Uri.parse("musicapp://openapp");
        }
        intent.setData(contentUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (contentUri != null && contentUri.getScheme() != null && contentUri.getHost() != null) {
            if (contentUri.getScheme() != null && contentUri.getHost() != null) {
                if (contentUri.getScheme().equalsIgnoreCase("musicapp") || contentUri.getHost().equalsIgnoreCase("app.music.example")) {
                    AppLogger.logDebug("Firebase onMessageReceived setPackage", "" + App.instance.getPackageName());
                    intent.setPackage(App.instance.getPackageName());
                }
            }
        }
        // Starts from the general channel and switches only when ImageSource.channelId is
        // non-empty.
        String notificationChannelId = "channel.local.general.updates";
        try {
            if (!TextUtils.isEmpty(ImageSource.channelId)) {
                notificationChannelId = ImageSource.channelId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        int pendingIntentFlags = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingIntentFlags);

        AppLogger.logDebug("Firebase onMessageReceived notificationChannelId", "" + notificationChannelId);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, notificationChannelId);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSmallIcon(R.drawable.img_notification_small);
        mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
        mBuilder.setContentTitle(ImageSource.title);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(ImageSource.content);
        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setGroup(String.valueOf(System.currentTimeMillis()));
        mBuilder.setPriority(2);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * Follows the same link, channel, flag and id rules as showNotification, and adds the loaded
     * bitmap as both the expanded big picture and the large icon. Being private, it is reached
     * only through imageTarget's onBitmapLoaded.
     */
    private void showExtendedNotification(Bitmap bitmap) {

        NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
        bigPicture.bigPicture(bitmap);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri contentUri = ImageSource.link != null ? Uri.parse(ImageSource.link) : null;
        if (contentUri == null) {
            contentUri = Uri.parse("musicapp://openapp");
        }
        intent.setData(contentUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (contentUri != null && contentUri.getScheme() != null && contentUri.getHost() != null) {
            if (contentUri.getScheme() != null && contentUri.getHost() != null) {
                if (contentUri.getScheme().equalsIgnoreCase("musicapp") || contentUri.getHost().equalsIgnoreCase("app.music.example")) {
                    AppLogger.logDebug("Firebase onMessageReceived setPackage", "" + App.instance.getPackageName());
                    intent.setPackage(App.instance.getPackageName());
                }
            }
        }
        String notificationChannelId;
        try {
            if (!TextUtils.isEmpty(ImageSource.channelId)) {
                notificationChannelId = ImageSource.channelId;
            } else {
                notificationChannelId = "channel.local.general.updates";
            }
        } catch (Exception e) {
            e.printStackTrace();
            notificationChannelId = "channel.local.general.updates";
        }


        int pendingIntentFlags = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingIntentFlags);

        AppLogger.logDebug("Firebase onMessageReceived notificationChannelId", "" + notificationChannelId);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSmallIcon(R.drawable.img_notification_small);
        mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
        mBuilder.setContentTitle(ImageSource.title);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(ImageSource.content);
        mBuilder.setContentIntent(pendingIntent);
        // attach the big picture style once
        mBuilder.setStyle(bigPicture);
        mBuilder.setLargeIcon(bitmap);

        mBuilder.setGroup(String.valueOf(System.currentTimeMillis()));
        mBuilder.setPriority(2);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * Called when Firebase issues a new registration token. Here the token is only logged, not
     * stored or sent anywhere.
     */
    @Override
    public void onNewToken(String s) {
        AppLogger.logDebug("FirebaseToken onNewToken", s);
    }
}

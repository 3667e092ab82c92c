package ralrorix.taala.android.notification;

import a.f.d.p.b;
import a.i.b.b0;
import a.i.b.s_2;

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

import com.google.firebase.messaging.FirebaseMessagingService;

import i.i.c.i_2;
import i.i.c.k_2;

import java.util.Map;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.music.model.ImageSource;
import app.image.ImageLoadTask;
import app.playlist.MusicUtils;
import app.base.core.util.AppLogger;

public class FirebaseNotificationService extends FirebaseMessagingService {

    /**
     * On a loaded bitmap, c shows the notification with the picture. On failure, b falls back to
     * the plain notification, so a message is still shown without its image.
     */
    public b0 imageTarget = new b0() {
        @Override
        public void c(Bitmap bitmap, s_2.d loadedFrom) {
            showExtendedNotification(bitmap);
        }

        @Override
        public void b(Exception e, Drawable errorDrawable) {
            showNotification();
        }

        @Override
        public void a(Drawable placeHolderDrawable) {
        }
    };


    /**
     * Two paths. When i0() is non-null, the notification is built at once from its fields.
     * Otherwise the h0() map is copied into the static ImageSource fields, and the image load
     * decides which notification to show.
     */
    @Override
    public void e(b remoteMessage) {
        Intent intent;
        String notificationChannelId = "";
        // Check if message contains a notification payload.
        if (remoteMessage.i0() != null) {

            intent = new Intent(Intent.ACTION_VIEW);

            String link = remoteMessage.h0().get("link");
            Uri contentUri = link != null ? Uri.parse(link) : null;
            if (contentUri == null) {
                contentUri = Uri.parse("musicapp://openapp");
            }
            intent.setData(contentUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (contentUri != null && contentUri.getScheme() != null && contentUri.getHost() != null) {
                if (contentUri.getScheme() != null && contentUri.getHost() != null) {
                    // The intent is tied to this package only for the musicapp scheme or the
                    // listed hosts. Any other link stays open to whichever app can handle it. This
                    // path also accepts m.music.example, while the data-message paths below accept
                    // only app.music.example.
                    if (contentUri.getScheme().equalsIgnoreCase("musicapp") || contentUri.getHost().equalsIgnoreCase("app.music.example") || contentUri.getHost().equalsIgnoreCase("m.music.example")) {
                        AppLogger.logDebug("Firebase onMessageReceived setPackage", "" + App.instance.getPackageName());
                        intent.setPackage(App.instance.getPackageName());
                    }
                }
            }
            try {
                if (!TextUtils.isEmpty(remoteMessage.i0().c)) {
                    notificationChannelId = remoteMessage.i0().c;
                } else {
                    // An empty or missing channel id falls back to the general updates channel.
                    notificationChannelId = "channel.local.general.updates";
                }
            } catch (Exception e) {
                e.printStackTrace();
                notificationChannelId = "channel.local.general.updates";
            }

            int pendingIntentFlags = 0;

            // From Android 12 a PendingIntent must declare its mutability, and it is made
            // immutable here. Older versions only get FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // Request code 0 is used for every notification. Intents with the same link resolve to
            // one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingIntentFlags);

            AppLogger.logDebug("Firebase onMessageReceived notificationChannelId", "" + notificationChannelId);

            k_2 mBuilder = new k_2(getApplicationContext(), notificationChannelId);
            mBuilder.e(8, true);
            mBuilder.v.icon = R.drawable.img_notification_small;
            mBuilder.s = getApplicationContext().getResources().getColor(R.color.colorAccent);
            mBuilder.d(remoteMessage.i0().a);
            mBuilder.c(remoteMessage.i0().b);
            mBuilder.e(16, true);
            mBuilder.p = String.valueOf(System.currentTimeMillis());
            mBuilder.f = pendingIntent;

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the clock in milliseconds truncated to int. For example, 1,700,000,000,000
            // becomes -807,049,216. Each message gets its own notification, but two posted in the
            // same millisecond share an id, and the later one replaces the earlier.
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.a());
        }


        // Check if message contains a data payload.
        else if (remoteMessage.h0() != null) {
            Map<String, String> firebaseMessage = remoteMessage.h0();
            // These are static fields, so a later data message overwrites them before an earlier
            // image load has finished.
            ImageSource.title = firebaseMessage.get("title");
            ImageSource.content = firebaseMessage.get("content");
            ImageSource.link = firebaseMessage.get("link");
            ImageSource.imageUrl = firebaseMessage.get("imageUrl");
            ImageSource.channelId = firebaseMessage.get("channelId");
            ImageSource.id = firebaseMessage.get("id");
            ImageSource.msgId = firebaseMessage.get("msgid");
            Handler firebaseHandler1 = new Handler(Looper.getMainLooper());
            if (remoteMessage.h0() != null) {
                // The image load is posted to the main looper instead of running on the current
                // thread.
                firebaseHandler1.post(new ImageLoadTask(this));
            } else {
                showNotification();
            }
            // Receipt is reported as soon as the message is stored, before any notification is
            // shown.
            MusicUtils.reportNotification(getApplicationContext(), ImageSource.id, ImageSource.msgId, "received");
        }

    }

    /**
     * Reads the shared ImageSource fields, so it shows whatever data message was stored last.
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
        // Starts from the general updates channel and takes ImageSource.channelId only when it is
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

        k_2 mBuilder = new k_2(this, notificationChannelId);
        mBuilder.e(8, true);
        mBuilder.v.icon = R.drawable.img_notification_small;
        mBuilder.s = getApplicationContext().getResources().getColor(R.color.colorAccent);
        mBuilder.d(ImageSource.title);
        mBuilder.e(16, true);
        mBuilder.c(ImageSource.content);
        mBuilder.f = pendingIntent;

        mBuilder.p = String.valueOf(System.currentTimeMillis());
        mBuilder.i = 2;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.a());
    }

    /**
     * Same intent, channel and pending-intent rules as showNotification, with the loaded bitmap
     * attached.
     */
    private void showExtendedNotification(Bitmap bitmap) {

        i_2 bigPicture = new i_2();
        bigPicture.b = bitmap;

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

        k_2 mBuilder = new k_2(getApplicationContext(), notificationChannelId);
        mBuilder.e(8, true);
        mBuilder.v.icon = R.drawable.img_notification_small;
        mBuilder.s = getApplicationContext().getResources().getColor(R.color.colorAccent);
        mBuilder.d(ImageSource.title);
        mBuilder.e(16, true);
        mBuilder.c(ImageSource.content);
        mBuilder.f = pendingIntent;
        // attach the big picture style once
        if (mBuilder.l != bigPicture) {
            mBuilder.l = bigPicture;
            bigPicture.d(mBuilder);
        }
        mBuilder.f(bitmap);

        mBuilder.p = String.valueOf(System.currentTimeMillis());
        mBuilder.i = 2;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.a());
    }

    @Override
    public void g(String s) {
        AppLogger.logDebug("FirebaseToken onNewToken", s);
    }
}

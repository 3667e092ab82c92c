/*
 * Hands FirebaseNotificationService RemoteMessages built from raw extras, then checks the
 * notification it posts (channel, title, text, picture, tap intent) and the "#51" reports the
 * backend records. setUp resets the backend, so reports() sees only this test's events. posted()
 * moves the Robolectric main looper forward in 50 ms steps until a notification other than the
 * playback one appears, and activityFor resolves a tap intent through the package manager to find
 * which activity it would open. The last test sends broadcasts straight to
 * NotificationClickReceiver.
 */
package ralrorix.taala.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ralrorix.taala.android.activity.ContentDetailActivity;
import ralrorix.taala.android.activity.SplashActivity;
import ralrorix.taala.android.receiver.NotificationClickReceiver;
import support.Host;

/** A push as FCM hands it to the app's messaging service, the notification it posts, and a tap. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * The Robolectric application, used to send broadcasts, resolve intents and read started
     * activities.
     */
    private Application app;
    private NotificationManager notifications;
    /** The running service; Picasso holds the service's image target only weakly. */
    private FirebaseNotificationService service;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Clearing the backend's stored events first means the exact report lists asserted below
        // cannot pick up entries from earlier tests.
        HttpURLConnection reset = (HttpURLConnection) new URL(Host.backend().base() + "/__stub/reset").openConnection();
        reset.setRequestMethod("POST");
        // Fails right away if the reset is refused, instead of letting later report checks fail
        // with stale data.
        assertEquals(200, reset.getResponseCode());
        app = RuntimeEnvironment.getApplication();
        // The shadow of this manager is where posted notifications are read from.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The extras FCM delivers: its own keys, the sender's data pairs, and (notification=true) the gcm.n.* fields. */
    private static RemoteMessage message(boolean notification, String... pairs) {
        Bundle b = new Bundle();
        b.putString("from", "/topics/ralrorix-android");
        // Fixed values for FCM's own keys; no test checks them.
        b.putString("google.message_id", "0:1700000000000000%abc");
        b.putLong("google.sent_time", 1700000000000L);
        if (notification) {
            // With notification set, gcm.n.e marks the message as carrying a notification part,
            // whose title, body and channel come from the caller's gcm.n.* pairs.
            b.putString("gcm.n.e", "1");
        }
        // Pairs are read as key, value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(b);
    }

    private void receive(RemoteMessage message) {
        // A new service for every message, kept in the field so it stays reachable while its image
        // load is pending; a later call replaces it.
        service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        // Called directly, in the way FCM delivers a message to the service.
        service.onMessageReceived(message);
    }

    /** The one notification posted, besides the media service's playback notification. */
    private Notification posted() {
        // Picasso's dispatcher hands its results on after a 200 ms batch delay of the (Robolectric) clock
        Host.runUntil(() -> {
            // Each poll moves the main looper's clock 50 ms forward, so delayed image results get
            // delivered; polling stops once something is posted, or after 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !pushes().isEmpty();
        }, 10000);
        List<Notification> all = pushes();
        // Exactly one, so a duplicate or leftover notification fails the test.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private List<Notification> pushes() {
        // Leaves out the playback service's notification on channel.local.playback.
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> !"channel.local.playback".equals(n.getChannelId())).collect(Collectors.toList());
    }

    private Intent opens(Notification n) {
        // The intent saved in the notification's PendingIntent, that is, what a tap would send.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private String activityFor(Intent intent) {
        // Finds the activity the intent reaches through the manifest's intent filters; an intent
        // nothing matches would give a NullPointerException here.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The #51 reports the stand-in stored, as "action id msgid". */
    private static List<String> reports(int count) throws Exception {
        List<String> out = new ArrayList<>();
        Host.runUntil(() -> {
            try {
                // Cleared on every poll, so the list is the latest full snapshot and never holds
                // the same event twice.
                out.clear();
                // %23 is the URL encoding of '#', which would otherwise start a URL fragment, so
                // kind would be sent empty.
                try (InputStream in = new URL(Host.backend().base() + "/__stub/events?kind=%2351").openStream()) {
                    JSONArray events = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("events");
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject p = events.getJSONObject(i).getJSONObject("params");
                        // optString gives an empty string for a missing parameter, so an absent
                        // field shows up as a gap rather than an exception.
                        out.add(p.optString("action") + " " + p.optString("id") + " " + p.optString("msgid"));
                    }
                }
            } catch (Exception e) {
                // Wrapped because the lambda passed to runUntil cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
            // At least count; more entries are returned too, so callers' exact list comparisons
            // catch extras.
            return out.size() >= count;
        }, 10000);
        return out;
    }

    @Test
    public void dataMessagePostsBigPictureOnItsChannelAndReportsReceived() throws Exception {
        receive(message(false, "title", "Evening Ragas", "content", "New album from Sandhya Records",
                "link", "taala://music/101", "imageUrl", "https://img.media.example/album/101.png",
                "channelId", "channel.remote.latest.music", "id", "n-7", "msgid", "m-7"));

        // The received report is checked before the notification is posted, since the image still
        // has to load.
        assertEquals(List.of("received n-7 m-7"), reports(1));
        Notification n = posted();
        assertEquals("channel.remote.latest.music", n.getChannelId());
        assertEquals("Evening Ragas", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New album from Sandhya Records", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The downloaded image becomes the big picture of the notification.
        assertTrue(n.extras.getParcelable(Notification.EXTRA_PICTURE) instanceof Bitmap);
        assertEquals(Intent.ACTION_VIEW, opens(n).getAction());
        assertEquals("taala://music/101", opens(n).getDataString());
        assertEquals(ContentDetailActivity.class.getName(), activityFor(opens(n)));
    }

    @Test
    public void dataMessageWhoseImageFailsStillPostsPlainNotification() throws Exception {
        receive(message(false, "title", "Ghazal night", "content", "Tonight on radio",
                "imageUrl", "https://img.media.example/album/none.png", "id", "n-8", "msgid", "m-8"));

        Notification n = posted();
        // Without a channelId, the notification goes on the general updates channel.
        assertEquals("channel.local.general.updates", n.getChannelId());
        assertEquals("Ghazal night", n.extras.getString(Notification.EXTRA_TITLE));
        // With the image failed, there is no picture, but the notification is still posted.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        // no link: the app's own "open the app" link, pinned to this package
        assertEquals("musicapp://openapp", opens(n).getDataString());
        assertEquals(app.getPackageName(), opens(n).getPackage());
        assertEquals(SplashActivity.class.getName(), activityFor(opens(n)));
        assertEquals(List.of("received n-8 m-8"), reports(1));
    }

    @Test
    public void notificationMessagePostsOnItsChannelWithItsLinkOrTheDefaults() {
        // A notification message carries its title, body and channel in gcm.n.* keys, while link
        // stays a plain data pair.
        receive(message(true, "gcm.n.title", "Carnatic evening", "gcm.n.body", "Live at 7",
                "gcm.n.android_channel_id", "channel.remote.music.recommendation", "link", "taala://music/104"));

        Notification n = posted();
        assertEquals("channel.remote.music.recommendation", n.getChannelId());
        assertEquals("Carnatic evening", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live at 7", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("taala://music/104", opens(n).getDataString());
        // An outside link gets no package, so resolution goes by the link's own intent filter.
        assertNull(opens(n).getPackage());
        assertEquals(ContentDetailActivity.class.getName(), activityFor(opens(n)));

        // without a channel and a link: the general channel, and the app's own "open the app" link
        notifications.cancelAll();
        // The earlier notification was cancelled, so posted() sees only the one this message
        // posts.
        receive(message(true, "gcm.n.title", "Update", "gcm.n.body", "New in Taala"));
        n = posted();
        assertEquals("channel.local.general.updates", n.getChannelId());
        assertEquals(app.getPackageName(), opens(n).getPackage());
        assertEquals(SplashActivity.class.getName(), activityFor(opens(n)));
    }

    @Test
    public void clickReceiverReportsOpenAndOpensOnlyItsOwnLinks() throws Exception {
        // The extras match what a notification tap sends: the link plus the id and msgid reported
        // back.
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class)
                .putExtra("link", "tunehub://openapp").putExtra("id", "n-9").putExtra("msgid", "m-9"));
        // Only lets 200 ms pass, for the receiver to run and start its activity.
        Host.runUntil(() -> false, 200);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tunehub://openapp", opened.getDataString());
        // The app's own openapp link is pinned to this package before it is opened.
        assertEquals(app.getPackageName(), opened.getPackage());
        assertEquals(SplashActivity.class.getName(), activityFor(opened));
        assertEquals(List.of("open n-9 m-9"), reports(1));

        // a link of another scheme and host is reported but not opened
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class)
                .putExtra("link", "taala://music/101").putExtra("id", "n-10").putExtra("msgid", "m-10"));
        Host.runUntil(() -> false, 200);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The reports build up over the test: the second click adds its own entry after the first.
        assertEquals(List.of("open n-9 m-9", "open n-10 m-10"), reports(2));
    }
}

/*
 * Checks what a cold start through SplashActivity does: it counts the session, subscribes push
 * topics (one of them named after the device's timezone offset), stores that topic, and picks the
 * next screen according to whether a user id is stored. Each test starts the Host, builds the
 * splash, advances the main looper 2.1 s so its delayed hand-off fires, and reads the activity it
 * asked to start. Topic calls are read back from Robolectric's captured log. The last test calls
 * the start-up user-data callback directly with a reply that has no data.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.playlist.DateUtils;
import app.playlist.FavouritesHelper;
import app.playlist.UserDataCallback;
import app.playlist.UserPrefs;
import ralrorix.taala.android.singleton.App;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Runs before every test, so each launch already has the Host running when the splash
        // sends its first requests.
        Host.start();
    }

    private static List<String> topics(String action) {
        // Keeps the messages of log entries whose tag is exactly "b3 Firebase " plus the action
        // plus a trailing space, in log order; each message is one topic name, so the tag must
        // match character for character or the list comes back empty.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.tag.equals("b3 Firebase " + action + " "))
                .map(l -> l.msg).collect(Collectors.toList());
    }

    private static Intent launch() {
        // setup() runs the splash through create, start and resume; the splash's timers only fire
        // once the paused main looper's clock is advanced.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Null if the splash started nothing within the 2100 ms advanced.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void coldStartSignedOutCountsSessionSubscribesTopicsAndOpensSignIn() {
        Intent next = launch();

        assertEquals(1, UserPrefs.getSessionCount());
        // The topic is "tz" followed by the offset in minutes, e.g. an offset of 330 gives "tz330"
        // and -300 gives "tz-300".
        String tz = "tz" + DateUtils.getTimezoneOffsetMinutes();
        assertTrue(topics("subscribeToTopic").containsAll(List.of("ralrorix-android", tz)));
        assertEquals(tz, UserPrefs.getSubscribedTimeZone());
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SignInOptionsFragment", next.getStringExtra("load"));

        // a second start on the same day counts on
        launch();
        // Preferences persist across both launches within one test, so the count goes from 1 to 2.
        assertEquals(2, UserPrefs.getSessionCount());
    }

    @Test
    public void signedInUserLandsOnHome() {
        UserPrefs.setRguid("u-1");

        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void changedTimezoneMovesTheTopic() {
        // Writes an old topic straight into the app's private preferences file, named after the
        // package, so the launch sees a stored timezone that differs from the current one.
        App.instance.getSharedPreferences(App.instance.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("subscribedTimeZone", "tz-999").apply();

        launch();

        String tz = "tz" + DateUtils.getTimezoneOffsetMinutes();
        // Only topics starting with "tz" are kept, so the app-wide topic is ignored; the old
        // timezone must be dropped exactly once and nothing else.
        assertEquals(List.of("tz-999"), topics("unsubscribeFromTopic").stream()
                .filter(t -> t.startsWith("tz")).collect(Collectors.toList()));
        assertTrue(topics("subscribeToTopic").contains(tz));
        assertEquals(tz, UserPrefs.getSubscribedTimeZone());
    }

    /** Start-up user data: a reply without a "data" object (an unknown user) changes nothing. */
    @Test
    public void userDataReplyWithoutDataChangesNothing() throws Exception {
        // A stored id and one album favourite are the state the reply must leave untouched.
        UserPrefs.setRguid("u-1");
        FavouritesHelper.setAlbumFavourites(new ArrayList<>(List.of("101")));

        // the start-up request's listener, as MusicUtils.fetchUserPreference wires it
        UserDataCallback.INSTANCE.onResponse(new JSONObject().put("status", "0").put("msg", "Unknown user"));

        assertEquals("u-1", UserPrefs.getRguid());
        assertEquals(List.of("101"), FavouritesHelper.albumFavourites);
    }
}

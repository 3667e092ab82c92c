/*
 * Robolectric tests that drive the profile and settings screens end to end against the backend
 * brought up by Host.start before each test and shut down by Host.stop after it. Helpers build
 * real activities, fill in and click their views, then poll with Host.runUntil until the app's
 * asynchronous requests show up in UserPrefs or in the views. Assertions read shared preferences,
 * started intents, the latest dialog and system services such as the notification and shortcut
 * managers. Account state builds up in call order: signUp stores a new user, and pay marks that
 * user premium on the backend and relaunches the splash screen so the app fetches its preferences
 * again.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.album.AlbumFragment;
import app.music.model.Song;
import app.playback.MediaControllerHolder;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import support.Host;

/**
 * Profile and settings: the profile screen, theme, stream and download quality,
 * notification channels, background video, rating, sharing, shortcuts and the display language.
 * Users sign up through the sign-up screen against the backend stand-in; a premium user is one the
 * stand-in makes premium, seen by the app after its own start-up preference request.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Static, so it keeps counting across every test in the run; with the nanoTime part in signUp
     * it keeps each sign-up e-mail distinct.
     */
    private static int users;
    /**
     * Application context, used for preference files, the package manager and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Brings up the backend that every screen in these tests talks to; tearDown stops it again
        // so each test starts with its own.
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Signs a new user up on the sign-up screen; returns the e-mail. */
    private static String signUp(String name) {
        // The address joins the running counter with the current nanoTime, so repeated sign-ups in
        // one run never reuse an address.
        String email = "user" + (++users) + "-" + System.nanoTime() + "@example.com";
        // The "from" extra set to "SIGNUP" makes SignInActivity show the sign-up fields that are
        // filled in below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", "SIGNUP");
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // Waits up to 2000 ms for the sign-up form to exist, because it may be inflated after
        // setup; the result is not asserted, so a missing form fails as a NullPointerException on
        // the next line.
        Host.runUntil(() -> screen.findViewById(R.id.signup_fullname) != null, 2000);
        ((TextView) screen.findViewById(R.id.signup_fullname)).setText(name);
        ((TextView) screen.findViewById(R.id.et_email)).setText(email);
        ((TextView) screen.findViewById(R.id.et_password)).setText("secret123");
        ((TextView) screen.findViewById(R.id.signup_confirm_password)).setText("secret123");
        // Submitting alone is not enough; the wait below also needs a non-empty user type, which
        // the free and premium checks in later tests depend on.
        screen.findViewById(R.id.btn_sign_up).performClick();
        // the sign-up answer, then the preference request that follows it
        assertTrue(Host.runUntil(() -> email.equals(UserPrefs.getUserEmail()) && !UserPrefs.getUserType().isEmpty(), 10000));
        return email;
    }

    /** The user pays (on the web site): the stand-in holds him premium, and the app sees it on its next start. */
    private static void pay(String email) {
        // The result of setPremium is asserted so that a refused change fails here and not later
        // as a ten-second timeout.
        assertTrue(Host.backend().setPremium(email, true));
        // The tier is read only at start-up, so the launcher screen is run again before waiting up
        // to 10 s for isPremiumState.
        startApp();
        assertTrue(Host.runUntil(UserPrefs::isPremiumState, 10000));
    }

    /** Starts the app from its launcher screen (the splash timer and its requests). */
    private static void startApp() {
        // setup runs the activity through its start lifecycle; the delayed work it schedules runs
        // only once the main looper is idled.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the paused main looper's clock 2100 ms ahead so the splash timer's delayed work
        // runs at once, not in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static ProfileActivity profile() {
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /** Clicks a profile row and returns the screen it asks for. */
    private static Intent clickRow(ProfileActivity profile, int row) {
        // getNextStartedActivity removes and returns the oldest recorded intent, so this empty
        // loop drains every earlier one; the call after the click then returns only what this row
        // started, or null when the row started nothing.
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // screens asked for before (the app's start, sign-up) are not this row's
        }
        profile.findViewById(row).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Filters the log lines captured by ShadowLog for the app's tag for the given topic call
     * ("subscribeToTopic" or "unsubscribeFromTopic") and returns their messages, the topic names,
     * in log order.
     */
    private static List<String> topics(String action) {
        return ShadowLog.getLogs().stream()
                .filter(l -> l.tag.equals("b3 Firebase " + action + " "))
                .map(l -> l.msg).collect(Collectors.toList());
    }

    private static void assertChecked(Activity screen, int... ids) {
        // All ten quality boxes: each must be checked exactly when its id is in ids, and a failure
        // names the box by its resource entry name, such as cb_wifi_hd.
        int[] all = {R.id.cb_wifi_auto, R.id.cb_wifi_regular, R.id.cb_wifi_medium, R.id.cb_wifi_high, R.id.cb_wifi_hd,
                R.id.cb_cellular_auto, R.id.cb_cellular_regular, R.id.cb_cellular_medium, R.id.cb_cellular_high, R.id.cb_cellular_hd};
        for (int id : all) {
            boolean expected = Arrays.stream(ids).anyMatch(i -> i == id);
            assertEquals(screen.getResources().getResourceEntryName(id), expected, ((CheckBox) screen.findViewById(id)).isChecked());
        }
    }

    /**
     * Reads from the preference file named after the package plus ".USER_PREFERENCE"; the -1
     * default means an unwritten key can never equal any level the tests expect.
     */
    private static int storedQuality(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + ".USER_PREFERENCE", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** The album screen, as a taala://music/<id> link opens it, with its details loaded. */
    private static ContentDetailActivity album(String id) {
        // The deep link also gets an explicit class, so Robolectric builds ContentDetailActivity
        // straight away while the screen still has to read the id from the URI.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("taala://music/" + id))
                .setClass(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        ContentDetailActivity screen = start(ContentDetailActivity.class, link);
        // Waits for both the loaded title and a visible share row, since the tests that use this
        // helper click the share or shortcut rows next.
        assertTrue(Host.runUntil(() -> ((TextView) screen.findViewById(R.id.tv_album_title)).getText().length() > 0
                && screen.findViewById(R.id.container_share).isShown(), 10000));
        return screen;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void themeSheetStoresTheChoiceAndAppliesTheNightMode() {
        ProfileActivity profile = profile();

        // The display row opens the theme sheet as a dialog, which ShadowDialog.getLatestDialog
        // then returns.
        profile.findViewById(R.id.container_display_settings).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // nothing chosen yet: the stored default is dark
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_dark)).isChecked());
        sheet.findViewById(R.id.lay_light).performClick();
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_light)).isChecked());
        assertFalse(((CheckBox) sheet.findViewById(R.id.cb_dark)).isChecked());
        // Continue applies the stored theme: night mode is set, HomeActivity is started with
        // isDisplayMode, this screen finishes and the sheet is dismissed.
        sheet.findViewById(R.id.btn_continue).performClick();

        assertEquals("light", UserPrefs.getThemePref());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isDisplayMode", false));
        assertTrue(profile.isFinishing());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void eachThemeRowWinsOverTheBoxesOwnListenersAndDefaultFollowsTheSystem() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.container_display_settings).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each row is clicked and two are visited again (light, then default), so a check left
        // behind by a box's own listener would show up; after each click exactly one box must be
        // checked.
        int[][] rows = {{R.id.lay_default, R.id.cb_default}, {R.id.lay_light, R.id.cb_light}, {R.id.lay_dark, R.id.cb_dark},
                {R.id.lay_light, R.id.cb_light}, {R.id.lay_default, R.id.cb_default}};
        String[] stored = {"default", "light", "dark", "light", "default"};
        for (int i = 0; i < rows.length; i++) {
            sheet.findViewById(rows[i][0]).performClick();
            // The choice is stored on the row click itself, before Continue is pressed.
            assertEquals(stored[i], UserPrefs.getThemePref());
            for (int box : new int[] {R.id.cb_light, R.id.cb_dark, R.id.cb_default}) {
                assertEquals(box == rows[i][1], ((CheckBox) sheet.findViewById(box)).isChecked());
            }
        }
        sheet.findViewById(R.id.btn_continue).performClick();
        // The last row clicked was default, and Continue maps it to MODE_NIGHT_FOLLOW_SYSTEM.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void signedOutUserIsOfferedSignInAndQualityRowsLeadThere() {
        ProfileActivity profile = profile();
        // With no user signed in, only the login container is shown; the profile and logout
        // containers are gone.
        assertEquals(View.VISIBLE, profile.loginContainer.getVisibility());
        assertEquals(View.GONE, profile.profileContainer.getVisibility());
        assertEquals(View.GONE, profile.logoutContainer.getVisibility());
        // Both quality rows send a signed-out user to the sign-in screen instead of a quality
        // setting.
        for (int row : new int[] {R.id.container_stream_quality, R.id.container_download_quality}) {
            assertEquals(SignInActivity.class.getName(), clickRow(profile, row).getComponent().getClassName());
        }
    }

    @Test
    public void freeUserSeesHisAccountIsSentToPremiumAndIsKeptAtRegularQuality() {
        String email = signUp("Ravi Menon");
        ProfileActivity profile = profile();
        assertEquals("Ravi Menon", profile.fullNameText.getText().toString());
        assertEquals(email, profile.emailText.getText().toString());
        // The status line shows the free-user string because the backend never made this account
        // premium.
        assertEquals(profile.getString(R.string.free_user), profile.statusText.getText().toString());

        Intent next = clickRow(profile, R.id.container_stream_quality);
        // For a free user the stream-quality row leads to the purchase screen, not to the quality
        // screen.
        assertEquals(PremiumPurchaseActivity.class.getName(), next.getComponent().getClassName());

        // the quality screen itself (e.g. restored after the subscription lapsed) pins regular
        StreamQualityActivity screen = start(StreamQualityActivity.class, new Intent());
        assertChecked(screen, R.id.cb_wifi_regular, R.id.cb_cellular_regular);
        // Clicks on higher levels are undone for a free user: both boxes stay unchecked and both
        // stored keys stay at 1, the value the test expects for regular.
        screen.findViewById(R.id.cb_wifi_hd).performClick();
        screen.findViewById(R.id.cb_cellular_high).performClick();
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_wifi_hd)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_cellular_high)).isChecked());
        assertEquals(1, storedQuality("wifiStreamQuality"));
        assertEquals(1, storedQuality("cellularStreamQuality"));
    }

    @Test
    public void premiumUserPicksWifiAndCellularQualityApart() {
        pay(signUp("Meena Iyer"));
        ProfileActivity profile = profile();
        assertEquals(profile.getString(R.string.premium_user), profile.statusText.getText().toString());

        Intent next = clickRow(profile, R.id.container_stream_quality);
        assertEquals(StreamQualityActivity.class.getName(), next.getComponent().getClassName());
        // Started with the row's own intent, as the app would open it for a premium user.
        StreamQualityActivity screen = start(StreamQualityActivity.class, next);
        // premium defaults: hd on Wi-Fi, auto on cellular
        assertChecked(screen, R.id.cb_wifi_hd, R.id.cb_cellular_auto);

        // Choosing a Wi-Fi level leaves one box checked per network and writes only the Wi-Fi key:
        // high is stored as 3.
        screen.findViewById(R.id.cb_wifi_high).performClick();
        assertChecked(screen, R.id.cb_wifi_high, R.id.cb_cellular_auto);
        assertEquals(3, storedQuality("wifiStreamQuality"));

        // A cellular click changes only the cellular key (medium is stored as 2), while Wi-Fi
        // stays at 3.
        screen.findViewById(R.id.cb_cellular_medium).performClick();
        assertChecked(screen, R.id.cb_wifi_high, R.id.cb_cellular_medium);
        assertEquals(3, storedQuality("wifiStreamQuality"));
        assertEquals(2, storedQuality("cellularStreamQuality"));
    }

    @Test
    public void downloadQualityIsForPremiumOnly() {
        String email = signUp("Kiran Das");
        ProfileActivity profile = profile();
        // The latest dialog is kept so that assertSame can show a free user's click opened no new
        // sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        Intent next = clickRow(profile, R.id.container_download_quality);
        assertEquals(PremiumPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertSame(before, ShadowDialog.getLatestDialog());

        pay(email);
        profile = profile();
        // For a premium user the row starts no activity, so clickRow returns null and a quality
        // sheet is shown instead.
        assertNull(clickRow(profile, R.id.container_download_quality));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View cont = sheet.findViewById(R.id.btn_continue);
        // Continue stays disabled until a level has been picked.
        assertFalse(cont.isEnabled());

        // The boxes act as a single choice: picking high clears regular and back again; the final
        // pick of high is stored as 3 once Continue is pressed.
        sheet.findViewById(R.id.lay_high).performClick();
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_high)).isChecked());
        assertFalse(((CheckBox) sheet.findViewById(R.id.cb_regular)).isChecked());
        assertTrue(cont.isEnabled());
        sheet.findViewById(R.id.lay_regular).performClick();
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_regular)).isChecked());
        assertFalse(((CheckBox) sheet.findViewById(R.id.cb_high)).isChecked());
        sheet.findViewById(R.id.lay_high).performClick();
        cont.performClick();

        assertFalse(sheet.isShowing());
        assertEquals(3, UserPrefs.getDownloadQuality());
    }

    @Test
    public void channelSwitchOpensTheSystemSettingAndResyncsTheTopic() {
        // Any signed-up user can reach notification settings; no premium is needed.
        signUp("Lata Shah");
        Intent next = clickRow(profile(), R.id.container_notification_settings);
        assertEquals(NotificationSettingsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class, next).setup();
        NotificationSettingsActivity screen = controller.get();
        assertTrue(screen.musicRecommendationSwitch.isChecked());
        // Opening the screen subscribes to all four topics, checked through the captured logs.
        assertTrue(topics("subscribeToTopic").containsAll(List.of("music_recommendation", "new_music_alert", "artist_updates", "product_updates")));

        // The switch does not simply toggle: it opens the system settings page for its channel,
        // passing the channel id and this package as extras.
        screen.musicRecommendationSwitch.performClick();
        Intent system = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals("channel.remote.music.recommendation", system.getStringExtra("android.provider.extra.CHANNEL_ID"));
        assertEquals(screen.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // the user turns the channel off in the system screen and comes back
        controller.pause();
        ((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("channel.remote.music.recommendation").setImportance(NotificationManager.IMPORTANCE_NONE);
        // On resume the screen reads each channel's importance again; IMPORTANCE_NONE makes it
        // uncheck this switch and unsubscribe its topic, while the other switches keep their
        // state.
        controller.resume();

        assertFalse(screen.musicRecommendationSwitch.isChecked());
        assertTrue(screen.newMusicAlertSwitch.isChecked());
        // Only this topic's unsubscribe lines are counted, and there must be exactly one, so
        // resuming does not repeat the call.
        assertEquals(List.of("music_recommendation"), topics("unsubscribeFromTopic").stream()
                .filter(t -> t.equals("music_recommendation")).collect(Collectors.toList()));
    }

    @Test
    public void backgroundVideoSwitchIsStoredAndShownAgain() {
        ProfileActivity profile = profile();
        // Background video is on by default; turning it off is stored in UserPrefs at once.
        assertTrue(profile.backgroundVideoSwitch.isChecked());
        profile.backgroundVideoSwitch.performClick();
        assertFalse(UserPrefs.isBackgroundEnabled());
        // A new profile screen reads the stored value, so the switch comes back unchecked.
        assertFalse(profile().backgroundVideoSwitch.isChecked());
    }

    /**
     * Opening AppRaterActivity shows the rating dialog at once; callers pass null feedback for
     * ratings that should hide the field and text for ratings that should show it.
     */
    private static AppRaterActivity rate(float stars, String feedback) {
        AppRaterActivity rater = start(AppRaterActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        // the feedback field is offered for low ratings only
        assertEquals(feedback != null, dialog.findViewById(R.id.etFeedback).getVisibility() == View.VISIBLE);
        if (feedback != null) {
            ((TextView) dialog.findViewById(R.id.etFeedback)).setText(feedback);
        }
        dialog.findViewById(R.id.btnSubmit).performClick();
        return rater;
    }

    /**
     * The rating prompt's flag lives in the preference file named just after the package, not in
     * the user-preference file.
     */
    private boolean ratingDoNotShow() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("RatingDoNotShow", false);
    }

    @Test
    public void ratingAboveThreeOpensTheStoreAndIsNotAskedAgain() {
        AppRaterActivity rater = rate(4.5f, null);
        // A 4.5 rating opens the store page for this package with ACTION_VIEW, closes the rater
        // and sets the do-not-show flag.
        Intent store = shadowOf(rater).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(rater.isFinishing());
        assertTrue(ratingDoNotShow());
    }

    @Test
    public void ratingOfThreeOrLessMailsTheFeedbackWhenAMailAppIsThere() {
        // without a mail app nothing is sent, and the prompt may come again
        AppRaterActivity first = rate(2f, "No mail app");
        // With no activity able to take the mail intent, nothing is started and the flag stays
        // false.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(ratingDoNotShow());

        // a mail app is installed
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // A compose activity with a SENDTO filter for the mailto scheme is registered so that the
        // package manager can resolve the feedback mail.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendTo);

        AppRaterActivity rater = rate(3f, "Too few ghazals");
        Intent sent = shadowOf(rater).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:", sent.getDataString());
        // Both recipients are set, in this order, in EXTRA_EMAIL.
        assertEquals(List.of("support@app.example", "feedback@app.example"), List.of(sent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        String text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body carries the rating as a float ("Rating: 3.0" for 3f) and the typed feedback;
        // the flag is set once the mail is sent.
        assertTrue(text, text.contains("Rating: 3.0") && text.contains("Feedback: Too few ghazals"));
        assertTrue(ratingDoNotShow());
    }

    @Test
    public void albumLinkIsSharedWithItsArtworkThroughTheFileProvider() throws Exception {
        // Signing up gives the share subject a user name to show.
        signUp("Nila Bose");
        // a messaging app that takes images is installed
        ComponentName target = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, send);

        ContentDetailActivity screen = album("101");
        screen.findViewById(R.id.container_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The share link and the album title in the message come from the album's loaded details.
        assertEquals("https://share.example/a/101-play", ((TextView) sheet.findViewById(R.id.tv_share_link)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.tv_share_message)).getText().toString().contains("Evening Ragas"));
        RecyclerView apps = sheet.findViewById(R.id.recycle_view_share_intents);
        assertTrue(Host.runUntil(() -> apps.getChildCount() == 1, 5000));
        // the artwork is fetched and written where the provider's external-cache path points
        File artwork = new File(app.getExternalCacheDir(), "attachment.jpg");
        assertTrue(Host.runUntil(() -> artwork.length() > 0, 5000));

        apps.getChildAt(0).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals("Nila Bose has shared an album with you", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/a/101-play"));
        Uri attachment = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the package plus ".provider", and its external_cache path maps to
        // getExternalCacheDir.
        assertEquals("content://" + app.getPackageName() + ".provider/external_cache/attachment.jpg", attachment.toString());
        // Picking an app dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void albumShortcutIsPinnedWithItsLink() {
        ContentDetailActivity screen = album("101");
        screen.findViewById(R.id.container_shortcut).performClick();

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Pinning is waited on, not read at once, because the request may finish after the click
        // returns.
        assertTrue(Host.runUntil(() -> !shortcuts.getPinnedShortcuts().isEmpty(), 5000));
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        // The shortcut's id is the album id and its short label is the album title.
        assertEquals("101", pinned.getId());
        assertEquals("Evening Ragas", pinned.getShortLabel().toString());
        // the launcher's tap opens this album again
        Intent open = pinned.getIntent();
        // The pinned intent resolves back to ContentDetailActivity and carries the album id as the
        // URI's last path segment.
        assertEquals(ContentDetailActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals("101", open.getData().getLastPathSegment());
    }

    @Test
    public void songShortcutIsPinnedFromItsSheetAndPlaysThatSong() {
        ContentDetailActivity screen = album("101");
        // The album page is found by the tag set to its simple class name.
        AlbumFragment page = (AlbumFragment) screen.getSupportFragmentManager().findFragmentByTag(AlbumFragment.class.getSimpleName());
        // At least two tracks are needed because the second one (index 1) is used.
        assertTrue(Host.runUntil(() -> page.tracks != null && page.tracks.size() > 1, 10000));
        Song song = page.tracks.get(1);
        // the song rows, laid out on a phone-sized screen
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        View row = null;
        // The loop has no bound: it stops at the first row whose title starts with the song's
        // title, and if none is laid out getChildAt returns null and the test fails with a
        // NullPointerException.
        for (int i = 0; row == null; i++) {
            TextView title = page.recyclerView.getChildAt(i).findViewById(R.id.tv_song_title);
            if (title != null && title.getText().toString().startsWith(song.songTitle)) row = page.recyclerView.getChildAt(i);
        }
        row.findViewById(R.id.iv_song_more_menu).performClick();
        // The row's more menu opens a sheet whose shortcut item pins this song.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_shortcut).performClick();

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertTrue(Host.runUntil(() -> !shortcuts.getPinnedShortcuts().isEmpty(), 5000));
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        // A song shortcut is keyed by the song's id string.
        assertEquals(song.getSongIdString(), pinned.getId());
        // the launcher's tap plays that song
        Intent open = pinned.getIntent();
        assertEquals(ContentDetailActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // setClass launches the screen directly; runPlaying then waits until the media
        // controller's current title equals the song's title.
        start(ContentDetailActivity.class, open.setClass(app, ContentDetailActivity.class));
        assertTrue(Host.runPlaying(() -> MediaControllerHolder.mediaController != null
                && MediaControllerHolder.mediaController.getMetadata() != null
                && song.songTitle.equals(MediaControllerHolder.mediaController.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE))));
    }

    @Test
    public void displayLanguageFromTheUserDataIsApplied() {
        String email = signUp("Uma Joshi");
        // A new account starts with "en" as its display language.
        assertEquals("en", UserPrefs.getDisplayLanguageCode());
        // the user chose Hindi on another device
        assertTrue(Host.backend().setDisplayLanguage(email, "hi"));

        // Without the "from" extra, SignInActivity shows the sign-in form.
        Intent intent = new Intent(app, SignInActivity.class);
        SignInActivity signIn = start(SignInActivity.class, intent);
        Host.runUntil(() -> signIn.findViewById(R.id.btn_sign_in) != null, 2000);
        ((TextView) signIn.findViewById(R.id.et_email)).setText(email);
        ((TextView) signIn.findViewById(R.id.et_password)).setText("secret123");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        // the sign-in's user data is stored off the main thread; then the screen closes
        assertTrue(Host.runUntil(signIn::isFinishing, 10000));
        // Signing in stores the language from the account's data, which was changed on the backend
        // above.
        assertEquals("hi", UserPrefs.getDisplayLanguageCode());

        // The language is applied in three places: the JVM default locale, the application's
        // resource configuration, and the isUTFEnabled flag in the package-named preferences.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("isUTFEnabled", false));
        // screens opened from now on are in that language
        assertEquals("hi", profile().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

/*
 * Decides the first screen on launch and updates per-launch bookkeeping. onCreate keeps a daily
 * session counter in the package-named SharedPreferences and reports it to Firebase. It then asks
 * the running MusicService whether playback is active, and if so goes straight to HomeActivity.
 * Otherwise scheduleStartupTasks posts SplashRunnable after two seconds and aligns Firebase topic
 * subscriptions with the time zone and the notification channel settings. IpLookupTask separately
 * records the device's public IP in the same preferences.
 */
package ralrorix.taala.android.activity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import ralrorix.taala.android.R;
import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.singleton.App;

import app.listener.SplashRunnable;
import app.playback.PlaybackManager;
import app.playlist.ActivityNavigator;
import app.playlist.AppLogger;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.ThemeHelper;
import app.playlist.UserPrefs;

public class SplashActivity extends LocaleActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Fetches the public IP on a background thread and stores the first response line, trimmed, as
     * "publicIP". Any failure is printed and leaves the stored value unchanged.
     */
    public static class IpLookupTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... strs) {

            try {
                URL url = new URL("http://checkip.amazonaws.com");
                String ip;
                // try-with-resources closes the stream even when readLine or trim throws.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    ip = br.readLine().trim();
                }
                String packageName = App.instance.getPackageName();
                SharedPreferences sharedPreferences = App.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("publicIP", ip);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public final void scheduleStartupTasks() {
        // SplashRunnable runs once, after 2000 ms, on this Handler's looper; the topic work below
        // runs immediately.
        new Handler().postDelayed(new SplashRunnable(this), 2000);
        FirebaseHelper.subscribeToTopic("ralrorix-android");

        // The topic is "tz" plus the offset in minutes, so an offset of 330 gives "tz330". A
        // matching stored topic is just resubscribed. Otherwise the old topic is dropped, the new
        // one is added and stored under "subscribedTimeZone".
        String tzOffset = "tz" + DateUtils.getTimezoneOffsetMinutes();
        if (UserPrefs.getSubscribedTimeZone().equalsIgnoreCase(tzOffset)) {
            FirebaseHelper.subscribeToTopic(tzOffset);
        } else {
            FirebaseHelper.unsubscribeFromTopic(UserPrefs.getSubscribedTimeZone());
            FirebaseHelper.subscribeToTopic(tzOffset);
            String packageName = App.instance.getPackageName();
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("subscribedTimeZone", tzOffset);
            editor.apply();
        }

        // Each of the four channels maps to one topic, and a disabled channel unsubscribes.
        // Turning a channel off therefore takes effect at the next launch.
        if (isChannelEnabled("channel.remote.music.recommendation")) {
            FirebaseHelper.subscribeToTopic("music_recommendation");
        } else {
            FirebaseHelper.unsubscribeFromTopic("music_recommendation");
        }

        if (isChannelEnabled("channel.remote.latest.music")) {
            FirebaseHelper.subscribeToTopic("new_music_alert");
        } else {
            FirebaseHelper.unsubscribeFromTopic("new_music_alert");
        }

        if (isChannelEnabled("channel.remote.artist")) {
            FirebaseHelper.subscribeToTopic("artist_updates");
        } else {
            FirebaseHelper.unsubscribeFromTopic("artist_updates");
        }

        if (isChannelEnabled("channel.remote.product")) {
            FirebaseHelper.subscribeToTopic("product_updates");
        } else {
            FirebaseHelper.unsubscribeFromTopic("product_updates");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The date is day/month/year text. The first launch on a new date resets the counter to 1,
        // and each later launch that day adds one, so the third launch of a day stores 3.
        String sessionDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        String packageName = App.instance.getPackageName();
        Application application = App.instance;
        boolean playing = false;
        SharedPreferences sharedPreferences = application.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        if (String.valueOf(sharedPreferences.getString("appSessionDate", "")).equalsIgnoreCase(sessionDate)) {
            UserPrefs.setSessionCount(UserPrefs.getSessionCount() + 1);
        } else {
            String sessionPackageName = App.instance.getPackageName();
            SharedPreferences sessionPreferences = App.instance.getSharedPreferences(sessionPackageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sessionPreferences.edit();
            editor.putString("appSessionDate", sessionDate);
            editor.apply();
            UserPrefs.setSessionCount(1);
        }

        FirebaseHelper.setUserProperty("FA_SessionCount", "" + UserPrefs.getSessionCount());

        // A missing MusicService makes requireNonNull throw, which the outer catch handles like
        // "not playing" by scheduling startup tasks. A failure while reading playback state leaves
        // playing false.
        try {
            MusicService musicService = MusicService.instance;
            Objects.requireNonNull(musicService);
            try {
                playing = ((PlaybackManager) musicService.sessionCallback.host).isPlayingOrPending();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playing) {
                // Skips the splash delay so an ongoing playback session goes straight to the home
                // screen.
                ActivityNavigator.startActivity(SplashActivity.this, HomeActivity.class);
                finish();
            } else {
                scheduleStartupTasks();
            }
        } catch (Exception e) {
            scheduleStartupTasks();
        }

        AppLogger.logDebug("FirebaseHelper action", getIntent().getAction());
        // Runs in both branches, including after finish was called.
        ThemeHelper.applyTheme(UserPrefs.getThemePref());
    }

    /**
     * On API 26 and later a channel counts as enabled unless its importance is NONE, which is what
     * turning it off in settings sets. Earlier versions read a boolean preference keyed by the
     * channel id.
     */
    public final boolean isChannelEnabled(String channelId) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            return !(channel.getImportance() == NotificationManager.IMPORTANCE_NONE);
        } else {
            return UserPrefs.getBooleanPref(channelId);
        }
    }
}

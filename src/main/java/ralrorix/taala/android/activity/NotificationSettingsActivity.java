/*
 * Shows four notification categories as switches and keeps each switch, its on/off state and its
 * messaging topic subscription in agreement. On Android 8.0 (API 26) and later the on/off state
 * lives in the system notification channel. There, tapping a row or a switch opens the system
 * channel screen, and onResume reads the result back when the user returns. On older versions the
 * activity flips the switch itself and stores the value in shared preferences. Each
 * isChannelEnabled call both reports the state and subscribes to or unsubscribes from the matching
 * topic, so opening or resuming the screen re-syncs all four topics.
 */
package ralrorix.taala.android.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.listener.ArtistChannelClickListener;
import app.listener.ArtistChannelClickListener2;
import app.listener.LatestMusicChannelClickListener;
import app.listener.LatestMusicChannelListener;
import app.listener.NotificationSettingsBackClickListener;
import app.listener.PlayerBaseActivity;
import app.listener.ProductChannelClickListener;
import app.listener.RecommendationChannelClickListener;
import app.listener.RecommendationChannelListener;
import app.listener.RemoteProductClickListener;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;

public class NotificationSettingsActivity extends PlayerBaseActivity {

    /**
     * Each layout is a tappable row holding the switch of the same category; rows and switches get
     * separate listeners, all wired in onCreate.
     */
    public ConstraintLayout musicRecommendationLayout, newMusicAlertLayout, artistsUpdatesLayout, productUpdatesLayout;
    public SwitchCompat musicRecommendationSwitch, newMusicAlertSwitch, artistsUpdatesSwitch, productUpdatesSwitch;

    /**
     * str is the channel id and, below API 26, also the preference key; switchCompat is the switch
     * flipped on that older path.
     */
    public void setChannelEnabled(String str, SwitchCompat switchCompat) {
        // From Android O on, channels are managed in the system settings screen
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", str);
            startActivity(intent);
            return;
        }
        // Below API 26 the switch is inverted, so checked becomes unchecked and the reverse, and
        // the resulting state is stored under the channel id.
        if (switchCompat.isChecked()) {
            switchCompat.setChecked(false);
        } else {
            switchCompat.setChecked(true);
        }
        boolean isChecked = switchCompat.isChecked();
        String packageName = App.instance.getPackageName();
        // The preferences file is named after the package and opened with mode 0 (private);
        // apply() writes asynchronously, so the value is visible in memory at once but reaches
        // disk later.
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences(packageName, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, isChecked);
        edit.apply();
    }

    /**
     * Returns whether the channel is enabled and, as a side effect, brings the topic subscription
     * in line with that state; ids other than the four listed just return the state.
     */
    public final boolean isChannelEnabled(String channelId) {
        boolean z;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel must already exist, since getNotificationChannel returns null for an
            // unknown id; a channel counts as enabled unless its importance has been set to none.
            z = nm.getNotificationChannel(channelId).getImportance()
                    != NotificationManager.IMPORTANCE_NONE;
        } else {
            z = UserPrefs.getBooleanPref(channelId);
        }
        // Each known channel id maps to one topic name; for example, "channel.remote.artist"
        // reported as disabled leads to an unsubscribe from "artist_updates".
        switch (channelId) {
            case "channel.remote.music.recommendation": {
                if (z) {
                    FirebaseHelper.subscribeToTopic("music_recommendation");
                } else {
                    FirebaseHelper.unsubscribeFromTopic("music_recommendation");
                }
                break;
            }
            case "channel.remote.latest.music": {
                if (z) {
                    FirebaseHelper.subscribeToTopic("new_music_alert");
                } else {
                    FirebaseHelper.unsubscribeFromTopic("new_music_alert");
                }
                break;
            }
            case "channel.remote.artist": {
                if (z) {
                    FirebaseHelper.subscribeToTopic("artist_updates");
                } else {
                    FirebaseHelper.unsubscribeFromTopic("artist_updates");
                }
                break;
            }
            case "channel.remote.product": {
                if (z) {
                    FirebaseHelper.subscribeToTopic("product_updates");
                } else {
                    FirebaseHelper.unsubscribeFromTopic("product_updates");
                }
                break;
            }
            default:
                break;
        }
        return z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_notification_setting);
        setToolbarTitle("Notification Settings", true);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_left_arrow));
        backButton.setOnClickListener(new NotificationSettingsBackClickListener(this));

        musicRecommendationLayout = findViewById(R.id.btn_notify_music_recommendation);
        newMusicAlertLayout = findViewById(R.id.btn_new_music_alert);
        artistsUpdatesLayout = findViewById(R.id.btn_artists_updates);
        productUpdatesLayout = findViewById(R.id.btn_product_updates);

        musicRecommendationSwitch = findViewById(R.id.switch_notify_music_recommendation);
        newMusicAlertSwitch = findViewById(R.id.switch_new_music_alert);
        artistsUpdatesSwitch = findViewById(R.id.switch_artists_updates);
        productUpdatesSwitch = findViewById(R.id.switch_product_updates);

        musicRecommendationSwitch.setOnClickListener(new RecommendationChannelListener(this));
        newMusicAlertSwitch.setOnClickListener(new LatestMusicChannelClickListener(this));
        artistsUpdatesSwitch.setOnClickListener(new ArtistChannelClickListener2(this));
        productUpdatesSwitch.setOnClickListener(new RemoteProductClickListener(this));

        musicRecommendationLayout.setOnClickListener(new RecommendationChannelClickListener(this));
        newMusicAlertLayout.setOnClickListener(new LatestMusicChannelListener(this));
        artistsUpdatesLayout.setOnClickListener(new ArtistChannelClickListener(this));
        productUpdatesLayout.setOnClickListener(new ProductChannelClickListener(this));
    }

    @Override
    public void onResume() {
        // Runs on first display and again after the user returns from the system channel screen,
        // so every switch reflects the current state and all four topic subscriptions are
        // refreshed.
        super.onResume();
        musicRecommendationSwitch.setChecked(
                isChannelEnabled("channel.remote.music.recommendation"));

        newMusicAlertSwitch.setChecked(
                isChannelEnabled("channel.remote.latest.music"));

        artistsUpdatesSwitch.setChecked(
                isChannelEnabled("channel.remote.artist"));

        productUpdatesSwitch.setChecked(
                isChannelEnabled("channel.remote.product"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no options items are added.
        return true;
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_profile;
    }
}

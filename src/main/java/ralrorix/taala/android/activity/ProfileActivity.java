/*
 * Builds the profile screen: the account header, login or logout controls, settings rows and the
 * app version. onCreate binds views and listeners, then decides what to show from stored user
 * data. Login state comes from UserPrefs.hasRguid, and premium or trial state comes from UserPrefs
 * and the "<package>.USER_PREFERENCE" preferences file. The profile picture URL is read from the
 * same file and loaded through the app's image request manager. The system Back key leads to
 * HomeActivity instead of the previous screen.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.listener.BackClickListener;
import app.listener.BackgroundVideoToggleListener;
import app.listener.DownloadQualityClickListener;
import app.listener.FacebookLoginClickListener;
import app.listener.NotificationSettingsClickListener;
import app.listener.PlayerBaseActivity;
import app.listener.ProfileGoogleLoginListener;
import app.listener.ProfileLoginClickListener;
import app.listener.ProfileOptionListener;
import app.listener.ProfileStreamQualityListener;
import app.listener.SignOutClickListener;
import app.listener.SignupClickListener;
import app.listener.ThemeSettingsClickListener;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.request.AppRequestBuilder;
import app.request.AppRequestManager;
import app.util.LocaleHelper;

public class ProfileActivity extends PlayerBaseActivity {

    public static final String TAG = ProfileActivity.class.getSimpleName();
    public CircleImageView profileImage;
    /**
     * premiumButton is a TextView whose label and visibility depend on the account state worked
     * out in onCreate.
     */
    public TextView fullNameText, emailText, premiumButton, statusText, appVersionText;
    public ConstraintLayout profileContainer, loginContainer, logoutContainer;
    public Switch backgroundVideoSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_profile);
        setToolbarTitleRes(R.string.activity_profile, true);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_left_arrow));
        backButton.setOnClickListener(new BackClickListener(this));

        profileContainer = (ConstraintLayout) findViewById(R.id.profile_container);
        ConstraintLayout actionContainer = (ConstraintLayout) findViewById(R.id.action_container);
        loginContainer = (ConstraintLayout) findViewById(R.id.login_container);
        premiumButton = (TextView) findViewById(R.id.tv_get_premium);
        profileImage = (CircleImageView) findViewById(R.id.iv_profile_pic);
        fullNameText = (TextView) findViewById(R.id.tv_full_name);
        emailText = (TextView) findViewById(R.id.tv_email);
        statusText = (TextView) findViewById(R.id.tv_status);
        backgroundVideoSwitch = (Switch) findViewById(R.id.background_video_switch);
        appVersionText = (TextView) findViewById(R.id.tv_app_version);
        logoutContainer = (ConstraintLayout) findViewById(R.id.container_logout);

        findViewById(R.id.facebook_login_btn).setOnClickListener(new FacebookLoginClickListener(this));
        findViewById(R.id.google_login_btn).setOnClickListener(new ProfileGoogleLoginListener(this));
        findViewById(R.id.signup_btn).setOnClickListener(new SignupClickListener(this));
        premiumButton.setOnClickListener(new ProfileLoginClickListener(this));

        findViewById(R.id.container_stream_quality).setOnClickListener(new ProfileStreamQualityListener(this));
        findViewById(R.id.container_download_quality).setOnClickListener(new DownloadQualityClickListener(this));
        findViewById(R.id.container_display_settings).setOnClickListener(new ThemeSettingsClickListener(this));
        findViewById(R.id.container_rate_us).setOnClickListener(new ProfileOptionListener(this));
        findViewById(R.id.container_notification_settings).setOnClickListener(new NotificationSettingsClickListener(this));
        logoutContainer.setOnClickListener(new SignOutClickListener(this));

        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not trigger BackgroundVideoToggleListener.
        backgroundVideoSwitch.setChecked(UserPrefs.isBackgroundEnabled());
        backgroundVideoSwitch.setOnCheckedChangeListener(BackgroundVideoToggleListener.instance);

        fullNameText.setText(UserPrefs.getDisplayName());
        emailText.setText(UserPrefs.getUserEmail());
        // The version label is a fixed string, not read from the package info.
        appVersionText.setText("3.2 (11)");

        // A stored id means a signed-in user, so the profile and logout areas are shown and the
        // login options hidden; without an id the reverse applies.
        if (UserPrefs.hasRguid()) {
            loginContainer.setVisibility(View.GONE);
            profileContainer.setVisibility(View.VISIBLE);
            logoutContainer.setVisibility(View.VISIBLE);

            if (UserPrefs.isPremiumState()) {
                // The trial flag comes from the "<package>.USER_PREFERENCE" file and defaults to
                // false when absent, so a premium user with no stored flag is shown as full
                // premium.
                SharedPreferences sharedPreferences =
                        App.instance.getSharedPreferences(App.instance.getPackageName() + ".USER_PREFERENCE", Context.MODE_PRIVATE);
                boolean trialStatus =
                        sharedPreferences.getBoolean("trialStatus", false);
                if (!trialStatus) {
                    statusText.setText(R.string.premium_user);
                    // With no payment URL the button is hidden; with one it reads "Renew
                    // membership" and is made visible.
                    if (TextUtils.isEmpty(UserPrefs.getPaymentUrl())) {
                        premiumButton.setVisibility(View.GONE);
                    } else {
                        premiumButton.setText("Renew membership");
                        premiumButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For trial users only the label changes; the button keeps whatever visibility
                    // the layout gives it.
                    statusText.setText(R.string.trial_user);
                    premiumButton.setText(R.string.upgrade_to_premium);
                }
            } else {
                // Account type "1" is shown as expired, and "0" and "4" as free; any other value
                // leaves the status text and the button label at their layout defaults.
                switch (UserPrefs.getAccountType()) {
                    case "1": {
                        statusText.setText(R.string.account_expired);
                        premiumButton.setText(R.string.renew_premium);
                        break;
                    }
                    case "0":
                    case "4": {
                        statusText.setText(R.string.free_user);
                        premiumButton.setText(R.string.get_premium);
                        break;
                    }
                }
            }
        } else {
            loginContainer.setVisibility(View.VISIBLE);
            profileContainer.setVisibility(View.GONE);
            logoutContainer.setVisibility(View.GONE);
        }

        AppRequestManager appRequestManager = LocaleHelper.glide(context);
        SharedPreferences sharedPreferences =
                App.instance.getSharedPreferences(App.instance.getPackageName() + ".USER_PREFERENCE", Context.MODE_PRIVATE);
        // The stored URL defaults to an empty string when missing; the placeholder and the error
        // image are both the default artist image.
        String imageUrl = String.valueOf(sharedPreferences.getString("profileImage", ""));
        RequestBuilder requestBuilder = appRequestManager
                .asDrawable();
        requestBuilder.load(imageUrl);
        ((AppRequestBuilder) requestBuilder).placeholder(R.drawable.img_default_artist)
                .error(R.drawable.img_default_artist)
                .into(profileImage);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the navigation state each time the screen resumes, passing true when no
        // network is available.
        updateNavigationState(!MusicUtils.isNetworkAvailable(), TAG);
    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity without a transition animation, then finishes this activity so it is
        // removed from the back stack.
        ActivityNavigator.startActivityWithoutTransition(this, HomeActivity.class);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Returns true without inflating a menu, so no options items are added.
       return true;
    }
}

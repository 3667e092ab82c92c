/*
 * Shows the streaming-quality screen: two rows of five check boxes, one for Wi-Fi and one for
 * cellular, that behave like radio buttons. refreshQualitySelection unchecks all ten boxes, then
 * checks the one that matches each quality stored in the app's USER_PREFERENCE shared preferences.
 * onCreate gives premium users a separate listener per box and gives everyone else
 * WifiCheckChangeListener on every box. onWifiQualityChanged and onCellularQualityChanged save a
 * newly selected quality through UserPrefs and redraw. Before any of this, attachBaseContext swaps
 * in a configuration whose locale follows the user's chosen display language.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;

import java.util.Locale;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.listener.PlayerBaseActivity;
import app.listener.StreamQualityOption4Listener;
import app.listener.StreamQualityOption1Listener;
import app.listener.QualityToggleListener;
import app.listener.QualityToggleListener4;
import app.listener.QualityToggleListener2;
import app.listener.QualityToggleListener3;
import app.listener.StreamQualityFirstToggleListener;
import app.listener.StreamQualitySecondToggleListener;
import app.listener.StreamQualityThirdToggleListener;
import app.listener.StreamQualityBackClickListener;
import app.listener.WifiCheckChangeListener;
import app.listener.StreamQualityOption3Listener;
import app.request.AppContextWrapper;
import app.playlist.AppLogger;
import app.playlist.UserPrefs;

public class StreamQualityActivity extends PlayerBaseActivity {

    /**
     * Index of the first locale in the configuration's LocaleList, which attachBaseContext treats
     * as the current locale on API 24 and later.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * Runs before onCreate, so the locale change reaches every resource the activity loads. The
     * locale is changed only when the stored language code is non-empty and differs from the
     * current locale's language; then both the JVM default locale and the configuration's locale
     * are set. Example: a stored "fr" on an "en" device gives a French context, while a stored ""
     * leaves the configuration as it was.
     */
    @Override
    public void attachBaseContext(Context newBase) {

        String language = UserPrefs.getDisplayLanguageCode();
        Configuration configuration = newBase.getResources().getConfiguration();

        Locale conLocale;
        // API 24 introduced LocaleList; older releases keep a single locale in the deprecated
        // locale field, hence the two branches here and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conLocale = configuration.getLocales().get(DEFAULT_INDEX);
        } else {
            conLocale = configuration.locale;
        }

        if (!language.equals("") && !conLocale.getLanguage().equals(language)) {
            AppLogger.logDebug("MyContextWrapper language: ", language);
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
        }

        // The activity attaches this derived context, not newBase, so strings and layouts resolve
        // with the adjusted configuration.
        Context context = newBase.createConfigurationContext(configuration);
        AppLogger.logDebug("MyContextWrapper defLanguage: ", String.format("Locale.getDefault() - %s", Locale.getDefault().getLanguage()));

        super.attachBaseContext(new AppContextWrapper(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_stream_quality);
        setToolbarTitleRes(R.string.streaming_quality, false);

        // The toolbar's back button is reused with a close icon and gets its own click listener
        // for this screen.
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));

        backButton.setOnClickListener(new StreamQualityBackClickListener(StreamQualityActivity.this));

        // For premium users the initial refresh runs before any listener is attached, so checking
        // the stored boxes here does not reach the listeners.
        if (UserPrefs.isPremiumState()) {

            refreshQualitySelection();

            getWifiAutoCheckBox().setOnCheckedChangeListener(new StreamQualityFirstToggleListener(StreamQualityActivity.this));
            getWifiRegularCheckBox().setOnCheckedChangeListener(new StreamQualityOption1Listener(StreamQualityActivity.this));
            getWifiMediumCheckBox().setOnCheckedChangeListener(new QualityToggleListener3(StreamQualityActivity.this));
            getWifiHighCheckBox().setOnCheckedChangeListener(new StreamQualityThirdToggleListener(StreamQualityActivity.this));
            getWifiHdCheckBox().setOnCheckedChangeListener(new StreamQualityOption4Listener(StreamQualityActivity.this));

            getCellularAutoCheckBox().setOnCheckedChangeListener(new QualityToggleListener(StreamQualityActivity.this));
            getCellularRegularCheckBox().setOnCheckedChangeListener(new StreamQualitySecondToggleListener(StreamQualityActivity.this));
            getCellularMediumCheckBox().setOnCheckedChangeListener(new QualityToggleListener2(StreamQualityActivity.this));
            getCellularHighCheckBox().setOnCheckedChangeListener(new StreamQualityOption3Listener(StreamQualityActivity.this));
            getCellularHdCheckBox().setOnCheckedChangeListener(new QualityToggleListener4(StreamQualityActivity.this));


        } else {

            // Non-premium users are reset to quality 1 on both networks each time the screen
            // opens, before the boxes are drawn, and all ten boxes then share one listener type.
            UserPrefs.setWifiStreamQuality(1);
            UserPrefs.setCellularStreamQuality(1);

            refreshQualitySelection();

            getWifiAutoCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getWifiRegularCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getWifiMediumCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getWifiHighCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getWifiHdCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));

            getCellularAutoCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getCellularRegularCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getCellularMediumCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getCellularHighCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));
            getCellularHdCheckBox().setOnCheckedChangeListener(new WifiCheckChangeListener(StreamQualityActivity.this));


        }

    }

    /**
     * This screen reports the profile menu item as its selected menu id.
     */
    @Override
    public int getSelectedMenuId() {
        return R.id.action_profile;
    }

    /**
     * Every box is cleared first and then at most one box per row is checked, which is what makes
     * each row act as a single choice.
     */
    public final void refreshQualitySelection() {
        getWifiAutoCheckBox().setChecked(false);
        getWifiRegularCheckBox().setChecked(false);
        getWifiMediumCheckBox().setChecked(false);
        getWifiHighCheckBox().setChecked(false);
        getWifiHdCheckBox().setChecked(false);

        getCellularAutoCheckBox().setChecked(false);
        getCellularRegularCheckBox().setChecked(false);
        getCellularMediumCheckBox().setChecked(false);
        getCellularHighCheckBox().setChecked(false);
        getCellularHdCheckBox().setChecked(false);

        final SharedPreferences settings = App.instance.getSharedPreferences(App.instance.getPackageName() + ".USER_PREFERENCE", Context.MODE_PRIVATE);

        int savedWifiStreamQuality;
        // The defaults apply only when no value is stored. A premium user with an rguid starts at
        // 4 on Wi-Fi and 0 on cellular; anyone else starts at 1 on both. Example: a new premium
        // user sees HD checked for Wi-Fi and auto checked for cellular.
        if (UserPrefs.hasRguid() && UserPrefs.isPremiumState()) {
            savedWifiStreamQuality = settings.getInt("wifiStreamQuality", 4);
        } else {
            savedWifiStreamQuality = settings.getInt("wifiStreamQuality", 1);
        }
        // 0 auto, 1 regular, 2 medium, 3 high, 4 hd
        switch (savedWifiStreamQuality) {
            case 0:
                getWifiAutoCheckBox().setChecked(true);
                break;
            case 4:
                getWifiHdCheckBox().setChecked(true);
                break;
            case 1:
                getWifiRegularCheckBox().setChecked(true);
                break;
            case 2:
                getWifiMediumCheckBox().setChecked(true);
                break;
            case 3:
                getWifiHighCheckBox().setChecked(true);
                break;
        }

        int savedCellularStreamQuality;
        final SharedPreferences settings2 = App.instance.getSharedPreferences(App.instance.getPackageName() + ".USER_PREFERENCE", Context.MODE_PRIVATE);
        if (UserPrefs.hasRguid() && UserPrefs.isPremiumState()) {
            savedCellularStreamQuality = settings2.getInt("cellularStreamQuality", 0);
        } else {
            savedCellularStreamQuality = settings2.getInt("cellularStreamQuality", 1);
        }

        // A stored value outside 0 to 4 matches no case here or in the Wi-Fi switch above, which
        // leaves every box in that row unchecked.
        switch (savedCellularStreamQuality) {
            case 0:
                getCellularAutoCheckBox().setChecked(true);
                break;
            case 4:
                getCellularHdCheckBox().setChecked(true);
                break;
            case 2:
                getCellularMediumCheckBox().setChecked(true);
                break;
            case 3:
                getCellularHighCheckBox().setChecked(true);
                break;
            case 1:
                getCellularRegularCheckBox().setChecked(true);
                break;
        }
    }

    /**
     * Each getter looks its box up with findViewById on every call instead of caching it, so it
     * finds the box only once a layout containing these ids has been set in onCreate.
     */
    public final CheckBox getWifiAutoCheckBox() {
        return findViewById(R.id.cb_wifi_auto);
    }

    public final CheckBox getWifiRegularCheckBox() {
        return findViewById(R.id.cb_wifi_regular);
    }

    public final CheckBox getWifiMediumCheckBox() {
        return findViewById(R.id.cb_wifi_medium);
    }

    public final CheckBox getWifiHighCheckBox() {
        return findViewById(R.id.cb_wifi_high);
    }

    public final CheckBox getWifiHdCheckBox() {
        return findViewById(R.id.cb_wifi_hd);
    }

    public final CheckBox getCellularAutoCheckBox() {
        return findViewById(R.id.cb_cellular_auto);
    }

    public final CheckBox getCellularRegularCheckBox() {
        return findViewById(R.id.cb_cellular_regular);
    }

    public final CheckBox getCellularMediumCheckBox() {
        return findViewById(R.id.cb_cellular_medium);
    }

    public final CheckBox getCellularHighCheckBox() {
        return findViewById(R.id.cb_cellular_high);
    }

    public final CheckBox getCellularHdCheckBox() {
        return findViewById(R.id.cb_cellular_hd);
    }

    /**
     * Stores a Wi-Fi quality from 0 to 4 only when selected is true, then redraws both rows so the
     * other Wi-Fi boxes clear. A false selected value, as from an unchecked box, changes nothing.
     */
    public final void onWifiQualityChanged(final int quality, boolean selected) {
        if (selected) {
            UserPrefs.setWifiStreamQuality(quality);
            refreshQualitySelection();
        }
    }

    /**
     * Cellular counterpart of onWifiQualityChanged, with the same rule: only a true selected value
     * is saved and redrawn.
     */
    public final void onCellularQualityChanged(final int quality, boolean selected) {
        if (selected) {
            UserPrefs.setCellularStreamQuality(quality);
            refreshQualitySelection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Keeps the app's settings and account details in two private SharedPreferences files. One file is
 * named after the package and the other has the ".USER_PREFERENCE" suffix, and each key is exposed
 * as a typed property or setter with a fixed default. The object holds no fields of its own: every
 * read and write fetches the file again through the App singleton, so the files are the only
 * shared state. Writes use the KTX edit block, which applies asynchronously but updates the
 * in-memory values at once, so a read right after a write already sees the new value. A few
 * setters do more than store a value: they change the process locale or move a topic subscription,
 * and they rely on that read-back.
 */
package app.playlist

import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import androidx.core.content.edit
import ralrorix.taala.android.singleton.App

/**
 * Typed getters and setters for the app's shared preferences.
 */
object UserPrefs {

    /**
     * Every accessor below resolves its preferences file through this, so all of them depend on
     * App.instance.
     */
    internal fun context(): Context =
        App.instance

    // Preferences file named after the package
    private fun Context.getAppPrefs(): SharedPreferences =
        getSharedPreferences(packageName, Context.MODE_PRIVATE)

    // Preferences file named after the package with the ".USER_PREFERENCE" suffix
    private fun Context.getUserPrefs(): SharedPreferences =
        getSharedPreferences(packageName + ".USER_PREFERENCE", Context.MODE_PRIVATE)

    // ========== App Prefs (package name) ==========

    @JvmStatic
    var sessionCount: Int
        get() = context().getAppPrefs().getInt("appSessionCount", 0)
        set(value) {
            // Stored under "appSessionCount"; reads return 0 until something writes it.
            context().getAppPrefs().edit { putInt("appSessionCount", value) }
        }

    @JvmStatic
    fun incrementDownloadCount() {
        // Reads the current count, 0 if absent, and writes it plus one inside the same edit, so a
        // stored 4 becomes 5.
        val prefs = context().getAppPrefs()
        prefs.edit {
            putInt("appDownloadCount", prefs.getInt("appDownloadCount", 0) + 1)
        }
    }

    /**
     * Defaults to 0 when no player type has been saved; this object only reads the key.
     */
    @JvmStatic
    val playerType: Int
        get() = context().getAppPrefs().getInt("player_type", 0)

    @JvmStatic
    val ratingPlayCount: Int
        get() = context().getAppPrefs().getInt("ratingPlayCount", 0)

    @JvmStatic
    fun setRatingDoNotShow(value: Boolean) {
        // The key is spelled "RatingDoNotShow" with capitals; keys are case-sensitive, so any
        // reader must use the same spelling.
        context().getAppPrefs().edit { putBoolean("RatingDoNotShow", value) }
    }

    // Falls back to the device's Wi-Fi IPv4 address
    @JvmStatic
    val publicIp: String?
        get() {
            val prefs = context().getAppPrefs()
            val fallback = App.instance.applicationContext
                .getSystemService(Context.WIFI_SERVICE)
                .let { it as WifiManager }
                .connectionInfo.ipAddress
                .let { String.format("%d.%d.%d.%d", it and 0xff, it shr 8 and 0xff, it shr 16 and 0xff, it shr 24 and 0xff) }
            // A stored "publicIP" wins; the Wi-Fi address is returned only when that key is
            // absent.
            return prefs.getString("publicIP", fallback)
        }

    /**
     * The getter passes the stored text through MusicUtils.languageNamesToCodes on every read,
     * while the setter stores its argument unchanged.
     */
    @JvmStatic
    var selectedLanguageList: String
        get() = context().getAppPrefs().getString("selectedLanguages", "")
            .orEmpty()
            .let { MusicUtils.languageNamesToCodes(it) }
        set(value) {
            context().getAppPrefs().edit { putString("selectedLanguages", value) }
        }

    /**
     * Defaults to true, so background video counts as on until the key is written as false.
     */
    @JvmStatic
    val isBackgroundEnabled: Boolean
        get() = context().getAppPrefs().getBoolean("backgroundVideoState", true)

    /**
     * Defaults to "en"; setLanguageCode is the writer for this key in this object.
     */
    @JvmStatic
    val displayLanguageCode: String
        get() = context().getAppPrefs().getString("displayLanguageCode", "en").orEmpty()

    @JvmStatic
    val subscribedTimeZone: String
        get() = context().getAppPrefs().getString("subscribedTimeZone", "").orEmpty()

    @JvmStatic
    val countryCode: String
        get() = context().getAppPrefs().getString("countryCode", "").orEmpty()

    @JvmStatic
    var themePref: String
        get() = context().getAppPrefs().getString("theme_pref", "dark").orEmpty()
        set(value) {
            context().getAppPrefs().edit { putString("theme_pref", value) }
        }

    @JvmStatic
    val homeSelectedTab: Int
        get() = context().getAppPrefs().getInt("HomeSelectedTab", 0)

    /**
     * Any key not yet stored reads as true, whatever the key is.
     */
    @JvmStatic
    fun getBooleanPref(key: String): Boolean =
        context().getAppPrefs().getBoolean(key, true)

    @JvmStatic
    fun setLanguageCode(languageCode: String) {
        val prefs = context().getAppPrefs()
        prefs.edit {
            putString("displayLanguageCode", languageCode)
            // Any code other than exactly "en" sets the flag, so "hi" gives true and "en" gives
            // false.
            putBoolean("isUTFEnabled", languageCode != "en")
        }
        // Reads the code back through the getter; apply has already updated the in-memory values,
        // so this is the code just written. The locale then goes to LocaleHelper, the JVM default
        // and the application's resource configuration, in that order.
        val locale = java.util.Locale(displayLanguageCode)
        common.locale.util.LocaleHelper.locale = locale
        java.util.Locale.setDefault(locale)
        AppLogger.logDebug("LocaleUtils", java.util.Locale.getDefault().language)
        val ctx = App.instance
        common.locale.util.LocaleHelper.updateLocale(ctx, ctx.resources.configuration)
    }

    // Query part the content details calls append: languages and display language.
    @JvmStatic
    val detailQueryParam: String
        get() = "&l=" + selectedLanguageList + "&lutf=" + displayLanguageCode

    // Set when a purchase or subscription page closes, so screens reload the account state.
    @JvmStatic
    var refreshRequired: Boolean
        get() = context().getAppPrefs().getBoolean("refreshRequired", false)
        set(value) {
            // Stays true until something sets it back to false; reads default to false.
            context().getAppPrefs().edit { putBoolean("refreshRequired", value) }
        }

    // ========== User Prefs (.USER_PREFERENCE) ==========

    @JvmStatic
    var accountStatus: String
        get() = context().getUserPrefs().getString("accountStatus", "0").orEmpty()
        set(value) {
            // The account fields from here on live in the ".USER_PREFERENCE" file, separate from
            // the app settings above; the status reads "0" until saved.
            context().getUserPrefs().edit { putString("accountStatus", value) }
        }

    @JvmStatic
    var paymentUrl: String
        get() = context().getUserPrefs().getString("paymentUrl", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("paymentUrl", value) }
        }

    @JvmStatic
    var accountType: String
        get() = context().getUserPrefs().getString("accountType", "0").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("accountType", value) }
        }

    @JvmStatic
    var trialDuration: String
        get() = context().getUserPrefs().getString("trialDuration", "15").orEmpty()
        set(value) {
            // Stored as a string; reads give "15" until a value is saved.
            context().getUserPrefs().edit { putString("trialDuration", value) }
        }

    @JvmStatic
    var isTrialUsed: String
        get() = context().getUserPrefs().getString("isTrialUsed", "0").orEmpty()
        set(value) {
            // Kept as a string flag with default "0", not as a Boolean.
            context().getUserPrefs().edit { putString("isTrialUsed", value) }
        }

    @JvmStatic
    var displayName: String
        get() = context().getUserPrefs().getString("displayName", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("displayName", value) }
        }

    @JvmStatic
    fun setFullName(value: String) {
        context().getUserPrefs().edit { putString("fullName", value) }
    }

    // Moves the topic subscription from the old user type to the new one
    @JvmStatic
    var userType: String
        get() = context().getUserPrefs().getString("userType", "").orEmpty()
        set(value) {
            // Unsubscribes from the type currently stored before overwriting it; swapping these
            // steps would drop the new topic instead of the old one.
            FirebaseHelper.unsubscribeFromTopic(userType)
            context().getUserPrefs().edit { putString("userType", value) }
            // The getter now returns the value just applied, so this subscribes to the new type's
            // topic.
            FirebaseHelper.subscribeToTopic(userType)
        }

    @JvmStatic
    fun setProfileImage(value: String) {
        context().getUserPrefs().edit { putString("profileImage", value) }
    }

    @JvmStatic
    var rguid: String
        get() = context().getUserPrefs().getString("rguid", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("rguid", value) }
        }

    /**
     * Falls back to MusicUtils.getWifiMacAddress() whenever the stored rguid is blank.
     */
    @JvmStatic
    val rguidOrDefault: String
        get() = if (!hasRguid()) MusicUtils.getWifiMacAddress() else rguid

    /**
     * isNotBlank treats whitespace-only values as missing, so a stored "  " also sends
     * rguidOrDefault to the fallback.
     */
    @JvmStatic
    fun hasRguid(): Boolean =
        rguid.isNotBlank()

    @JvmStatic
    var userId: String
        get() = context().getUserPrefs().getString("userId", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("userId", value) }
        }

    @JvmStatic
    var userEmail: String
        get() = context().getUserPrefs().getString("userEmail", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("userEmail", value) }
        }

    @JvmStatic
    var userName: String
        get() = context().getUserPrefs().getString("userName", "").orEmpty()
        set(value) {
            context().getUserPrefs().edit { putString("userName", value) }
        }

    @JvmStatic
    var downloadQuality: Int
        get() = context().getUserPrefs().getInt("downloadQuality", 0)
        set(value) {
            // Reads 0 until a quality is saved.
            context().getUserPrefs().edit { putInt("downloadQuality", value) }
        }

    @JvmStatic
    fun setWifiStreamQuality(value: Int) {
        context().getUserPrefs().edit { putInt("wifiStreamQuality", value) }
    }

    @JvmStatic
    fun setCellularStreamQuality(value: Int) {
        context().getUserPrefs().edit { putInt("cellularStreamQuality", value) }
    }

    // Switches the Wi-Fi and cellular stream quality presets
    @JvmStatic
    fun setDataSaverMode(enabled: Boolean) {
        val editor = context().getUserPrefs().edit()
        // Data saver on stores Wi-Fi quality 4 and cellular quality 0; off stores 1 for both. Each
        // setter call writes its key through its own edit.
        if (enabled) {
            setWifiStreamQuality(4)
            setCellularStreamQuality(0)
        } else {
            setWifiStreamQuality(1)
            setCellularStreamQuality(1)
        }
        editor.apply()
    }

    @JvmStatic
    var isPremiumState: Boolean
        get() = context().getUserPrefs().getBoolean("premiumState", false)
        set(value) {
            // Reads false until a premium state is saved.
            context().getUserPrefs().edit { putBoolean("premiumState", value) }
        }

    @JvmStatic
    fun setShowPlaylistPrivacy(value: Int) {
        context().getUserPrefs().edit { putInt("showPlaylistPrivacy", value) }
    }

    @JvmStatic
    fun setTrialStatus(value: Boolean) {
        val prefs = context().getUserPrefs()
        // Writes "trialStatus", a Boolean key separate from the string key "isTrialUsed".
        prefs.edit { putBoolean("trialStatus", value) }
    }
}

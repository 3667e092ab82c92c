package app.offline;

import a.a.a.t;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.listener.PlayerBaseActivity;
import app.music.model.Playlist;
import app.music.model.Song;
import app.playlist.ActivityNavigator;
import app.playlist.AppConstants;
import app.playlist.DateUtils;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;

import api.ApiParams;
import api.RequestManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import o.n.c.f;

/**
 * Offline utility Class
 */
public final class OfflineUtils {

    /**
     * Sends an add_device request. Model and device name are whitespace-stripped and URL-encoded,
     * and DeviceAddCallback handles the response.
     */
    public static void sendDeviceRegistration(Context context, boolean flag, int mask) {
        f.f(context, "context");
        String userId = UserPrefs.getUserId();
        String userName = UserPrefs.getUserName();
        int sdkInt = Build.VERSION.SDK_INT;
        String deviceModel;
        try {
            String model = Build.MODEL;
            f.e(model, "MODEL");
            f.f("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            f.e(pattern, "compile(pattern)");
            f.f(pattern, "nativePattern");
            f.f(model, "input");
            f.f("", "replacement");
            // Whitespace is removed before encoding, so a model like "Pixel 7" is sent as
            // "Pixel7", with no "+" in it.
            String stripped = pattern.matcher(model).replaceAll("");
            f.e(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            deviceModel = URLEncoder.encode(stripped, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            String model = Build.MODEL;
            f.e(model, "MODEL");
            f.f("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            f.e(pattern, "compile(pattern)");
            f.f(pattern, "nativePattern");
            f.f(model, "input");
            f.f("", "replacement");
            deviceModel = pattern.matcher(model).replaceAll("");
            f.e(deviceModel, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        }

        String deviceName;
        try {
            // The fixed "Tun" prefix comes first, so a device "gen eric" is sent as "Tungeneric".
            StringBuilder builder = new StringBuilder().append("Tun");
            String device = Build.DEVICE;
            f.e(device, "DEVICE");
            f.f("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            f.e(pattern, "compile(pattern)");
            f.f(pattern, "nativePattern");
            f.f(device, "input");
            f.f("", "replacement");
            String stripped = pattern.matcher(device).replaceAll("");
            f.e(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            deviceName = URLEncoder.encode(builder.append(stripped).toString(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            StringBuilder builder = a.b.b.a.a_2.p("Tun");
            String device = Build.DEVICE;
            f.e(device, "DEVICE");
            f.f("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            f.e(pattern, "compile(pattern)");
            f.f(pattern, "nativePattern");
            f.f(device, "input");
            f.f("", "replacement");
            String stripped = pattern.matcher(device).replaceAll("");
            f.e(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            deviceName = builder.append(stripped).toString();
        }

        String userNameParam = o.q.e.c(userName, "", true) ? "Tunebox" : userName;
        String userIdParam = o.q.e.c(userId, "", true) ? "123456789" : userId;
        String deviceNameParam = o.q.e.c(deviceName, "", true) ? "TunAndroid Phone" : deviceName;

        ApiParams request = new ApiParams<>(
                "https://ww2.tunebox.example/svc/inapp.php",
                JSONObject.class,
                true
        );

        request.addParam("action", "add_device");
        request.addParam("userid", userIdParam);
        request.addParam("rguid", UserPrefs.getRguid());
        request.addParam("devicetoken", MusicUtils.getWifiMacAddress());
        request.addParam("username", userNameParam);
        request.addParam("deviceversion", String.valueOf(sdkInt));
        request.addParam("status", "1");
        request.addParam("devicename", deviceNameParam);
        request.addParam("devicemodel", deviceModel);
        request.addParam("dType", "android");
        // rnd changes on every call, so repeated registrations with identical fields still differ.
        request.addParam("rnd", DateUtils.getUnixTimestamp());
        request.responseListener = new DeviceAddCallback(context);
        RequestManager.getInstance().add2(request, "API_ADD_DEVICE_REQUEST");
    }

    /**
     * Example for mask: 28 = 4 | 8 | 16 replaces plData with a new Playlist, fetchStatus with
     * t.NONE, and syncFlag with false. Defaults apply before the argument checks, so such callers
     * may pass null for plData and fetchStatus.
     */
    public static void startDownloadService(
            PlayerBaseActivity mContext,
            ArrayList songList,
            Playlist plData,
            t fetchStatus,
            boolean syncFlag,
            int mask
    ) {
        // bits of mask select default values for the playlist, fetch status and sync flag
        Playlist playlist = (mask & 4) != 0 ? new Playlist() : plData;
        t status;
        if ((mask & 8) != 0) {
            status = t.NONE;
        } else {
            status = fetchStatus;
        }
        if ((mask & 0x10) != 0) {
            syncFlag = false;
        }
        f.f(mContext, "mContext");
        f.f(songList, "mSongList");
        f.f(playlist, "mPlData");
        f.f(status, "fetchStatus");
        // Gate order: no rguid sends the user to sign-in; offline mode returns silently;
        // non-premium opens the purchase screen; no network shows a toast.
        if (UserPrefs.hasRguid()) {
            StringBuilder builder = new StringBuilder();
            String prefsName = a.b.b.a.a_2.o(App.instance, builder, ".USER_PREFERENCE");
            // While isInOfflineMode is true, nothing happens: no toast and no navigation.
            if (!a.b.b.a.a_2.B(App.instance, prefsName, 0, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)",
                    "isInOfflineMode", false)) {
                if (UserPrefs.isPremiumState()) {
                    if (MusicUtils.isNetworkAvailable()) {
                        // The song list reaches DownloadService through this static holder, not
                        // the intent, so it must be set before the service starts.
                        PlayerBaseActivity.QueueHolder.INSTANCE.queue = songList;
                        Intent intent = new Intent(mContext, DownloadService.class);
                        intent.putExtra("sync_flag", syncFlag);
                        intent.putExtra("fetch_status", status.n);
                        Object lock = i.i.d.a_2.a;
                        // From API 26, background service starts must use startForegroundService,
                        // and the service must then call startForeground promptly.
                        if (Build.VERSION.SDK_INT >= 26) {
                            mContext.startForegroundService(intent);
                        } else {
                            mContext.startService(intent);
                        }
                    } else {
                        ToastHelper.showLongToast(mContext, "No network connection");
                    }
                } else {
                    ActivityNavigator.startPremiumPurchaseForResult(mContext, "Song download");
                }
            }
        } else {
            ActivityNavigator.startSignInWithAction(mContext, null, 2);
        }
    }

    /**
     * Builds "<external files>/download/music/<id>.m4a". For example, id 42 gives
     * ".../download/music/42.m4a".
     */
    public static final String getMusicPath(Object id) {
        f.f(id, "id");
        File externalFilesDir = App.instance.getExternalFilesDir("/download/music/");
        f.c(externalFilesDir);
        String dir = externalFilesDir.getPath() + "/";
        String name = String.valueOf(id);
        int defaultValue = AppConstants.DEFAULT_VALUE;
        return dir + name + ".m4a";
    }

    /**
     * Registers this device with flag false and mask 2.
     */
    public static final void registerDevice(Context context) {
        f.f(context, "context");
        sendDeviceRegistration(context, false, 2);
    }

    /**
     * Returns "" on any failure, including getExternalFilesDir returning null. For example, id
     * "abc" gives ".../download/images/abc.jpg".
     */
    public static final String getImagePath(String id) {
        f.f(id, "id");
        try {
            File imagesDir = App.instance.getExternalFilesDir("/download/images/");
            StringBuilder builder = new StringBuilder();
            String dirPath = imagesDir.getPath();
            StringBuilder path = builder.append(dirPath).append("/");
            path.append(id);
            path.append(".jpg");
            return path.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Mask 28 replaces the null playlist and status with defaults and turns sync off.
     */
    public static final void startDownload(
            PlayerBaseActivity mContext,
            ArrayList<Song> mSongList
    ) {
        f.f(mContext, "mContext");
        f.f(mSongList, "mSongList");
        startDownloadService(mContext, mSongList, null, null, false, 28);
    }

    /**
     * Reads the same preference file and key that setDeviceActive writes, and is false when never
     * set.
     */
    public static final boolean isDeviceActive() {
        StringBuilder builder = new StringBuilder();
        String prefsName = a.b.b.a.a_2.o(App.instance, builder, ".USER_PREFERENCE");
        return a.b.b.a.a_2.B(App.instance, prefsName, 0, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)",
                "isDeviceActive", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so
     * isDeviceActive sees the new value immediately.
     */
    public static final void setDeviceActive(boolean active) {
        StringBuilder builder = new StringBuilder();
        String prefsName = a.b.b.a.a_2.o(App.instance, builder, ".USER_PREFERENCE");
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences(prefsName, 0);
        f.e(sharedPreferences, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDeviceActive", active);
        editor.apply();
    }
}

/*
 * Groups the offline-download helpers: registering this device with the service, gating and
 * starting the foreground download service, building local file paths for songs and images, and
 * reading or writing the device-active flag. The flag lives in a private preferences file named
 * after the package plus .USER_PREFERENCE, the same file that holds the offline-mode switch;
 * sendDeviceRegistration queues a request whose reply goes to DeviceAddCallback, which sets the
 * flag. Download entry points funnel into startDownloadService, whose mask argument fills in
 * defaults before its checks run.
 */
package app.offline;

import com.tonyodev.fetch2.Status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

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

import kotlin.jvm.internal.Intrinsics;
import app.util.AppStrings;
import kotlin.text.StringsKt;

/**
 * Offline utility Class
 */
public final class OfflineUtils {

    /**
     * Builds an add-device request from stored user data and device properties and queues it under
     * the tag API_ADD_DEVICE_REQUEST; the reply goes to DeviceAddCallback with the given context.
     */
    public static void sendDeviceRegistration(Context context, boolean flag, int mask) {
        Intrinsics.checkNotNullParameter(context, "context");
        String userId = UserPrefs.getUserId();
        String userName = UserPrefs.getUserName();
        int sdkInt = Build.VERSION.SDK_INT;
        String deviceModel;
        try {
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            Intrinsics.checkNotNullParameter("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(model, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            // All whitespace is removed before encoding, so a model of "A B 1" is sent as "AB1".
            String stripped = pattern.matcher(model).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            deviceModel = URLEncoder.encode(stripped, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            Intrinsics.checkNotNullParameter("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(model, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            // Same stripping without URL encoding, used only if the UTF-8 encoding call throws.
            deviceModel = pattern.matcher(model).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(deviceModel, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        }

        String deviceName;
        try {
            StringBuilder builder = new StringBuilder().append("Tun");
            String device = Build.DEVICE;
            Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
            Intrinsics.checkNotNullParameter("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(device, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            String stripped = pattern.matcher(device).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            // The name is "Tun" plus the whitespace-free device value, then URL-encoded; for
            // example a device value of "my device" gives "Tunmydevice".
            deviceName = URLEncoder.encode(builder.append(stripped).toString(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            StringBuilder builder = AppStrings.newBuilder("Tun");
            String device = Build.DEVICE;
            Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
            Intrinsics.checkNotNullParameter("\\s+", "pattern");
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(device, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            String stripped = pattern.matcher(device).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            deviceName = builder.append(stripped).toString();
        }

        // An empty user name or id is replaced by a fixed placeholder so the request still carries
        // a value; ignoring case makes no difference when comparing against an empty string.
        String userNameParam = StringsKt.equals(userName, "", true) ? "Tunebox" : userName;
        String userIdParam = StringsKt.equals(userId, "", true) ? "123456789" : userId;
        String deviceNameParam = StringsKt.equals(deviceName, "", true) ? "TunAndroid Phone" : deviceName;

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
        request.addParam("rnd", DateUtils.getUnixTimestamp());
        request.responseListener = new DeviceAddCallback(context);
        RequestManager.getInstance().add2(request, "API_ADD_DEVICE_REQUEST");
    }

    /**
     * Starts the DownloadService for songList after checking, in order, that the user has an
     * rguid, offline mode is off, the account is premium and a network is available; each failed
     * check ends in a different outcome.
     */
    public static void startDownloadService(
            PlayerBaseActivity mContext,
            ArrayList songList,
            Playlist plData,
            Status fetchStatus,
            boolean syncFlag,
            int mask
    ) {
        // bits of mask select default values for the playlist, fetch status and sync flag
        Playlist playlist = (mask & 4) != 0 ? new Playlist() : plData;
        Status status;
        if ((mask & 8) != 0) {
            status = Status.NONE;
        } else {
            status = fetchStatus;
        }
        // Example: mask 28 is 4 + 8 + 16, so the playlist becomes a new Playlist, the status
        // becomes NONE and the sync flag becomes false, whatever the caller passed.
        if ((mask & 0x10) != 0) {
            syncFlag = false;
        }
        // These checks run after the mask defaults, so a null playlist or status is allowed only
        // when its bit is set; otherwise they throw.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(songList, "mSongList");
        Intrinsics.checkNotNullParameter(playlist, "mPlData");
        Intrinsics.checkNotNullParameter(status, "fetchStatus");
        if (UserPrefs.hasRguid()) {
            StringBuilder builder = new StringBuilder();
            String prefsName = builder.append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString();
            // When offline mode is on, the method returns with no message and no navigation.
            if (!AppStrings.getBooleanPref(App.instance, prefsName, 0, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)",
                    "isInOfflineMode", false)) {
                if (UserPrefs.isPremiumState()) {
                    if (MusicUtils.isNetworkAvailable()) {
                        // The song list goes into the shared static queue holder rather than the
                        // intent, which carries only the sync flag and the status value; it is set
                        // before the service is started.
                        PlayerBaseActivity.QueueHolder.INSTANCE.queue = songList;
                        Intent intent = new Intent(mContext, DownloadService.class);
                        intent.putExtra("sync_flag", syncFlag);
                        intent.putExtra("fetch_status", status.getValue());
                        // Started as a foreground service, so on newer Android versions the
                        // service must call startForeground soon after it starts.
                        ContextCompat.startForegroundService(mContext, intent);
                    } else {
                        ToastHelper.showLongToast(mContext, "No network connection");
                    }
                } else {
                    ActivityNavigator.startPremiumPurchaseForResult(mContext, "Song download");
                }
            }
        } else {
            // Users without an rguid are sent to sign-in instead, with action code 2.
            ActivityNavigator.startSignInWithAction(mContext, null, 2);
        }
    }

    /**
     * Returns the .m4a path for an id under the app's external download/music folder; for example
     * id 42 gives that folder's path followed by /42.m4a. The not-null check throws when external
     * storage is unavailable and getExternalFilesDir returns null.
     */
    public static final String getMusicPath(Object id) {
        Intrinsics.checkNotNullParameter(id, "id");
        File externalFilesDir = App.instance.getExternalFilesDir("/download/music/");
        Intrinsics.checkNotNull(externalFilesDir);
        String dir = externalFilesDir.getPath() + "/";
        String name = String.valueOf(id);
        int defaultValue = AppConstants.DEFAULT_VALUE;
        return dir + name + ".m4a";
    }

    public static final void registerDevice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        sendDeviceRegistration(context, false, 2);
    }

    /**
     * Same scheme as getMusicPath for .jpg files under download/images, but any failure, such as a
     * null directory, returns an empty string instead of throwing.
     */
    public static final String getImagePath(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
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

    public static final void startDownload(
            PlayerBaseActivity mContext,
            ArrayList<Song> mSongList
    ) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mSongList, "mSongList");
        // Mask 28 makes the null playlist and status acceptable; see the example in
        // startDownloadService.
        startDownloadService(mContext, mSongList, null, null, false, 28);
    }

    /**
     * Reads the flag that DeviceAddCallback sets; it stays false until a registration reply with a
     * status other than 2 stores true.
     */
    public static final boolean isDeviceActive() {
        StringBuilder builder = new StringBuilder();
        String prefsName = builder.append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString();
        return AppStrings.getBooleanPref(App.instance, prefsName, 0, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)",
                "isDeviceActive", false);
    }

    public static final void setDeviceActive(boolean active) {
        StringBuilder builder = new StringBuilder();
        String prefsName = builder.append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString();
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences(prefsName, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDeviceActive", active);
        // apply writes to disk in the background, but isDeviceActive sees the new in-memory value
        // at once.
        editor.apply();
    }
}

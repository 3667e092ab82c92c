/*
 * Builds and sends the subscription-activation requests for paid and trial plans, and wraps the
 * Intent calls used to open screens, the store listing, sign-in and the premium purchase screen.
 * Both activation methods gather the device model, device name, app version and a start/end date
 * pair, add them with user fields read from UserPrefs to an ApiParams request, attach response and
 * error listeners, and queue it through RequestManager. The navigation helpers all go through
 * three full methods whose int mask picks defaults: bit 4 swaps in an empty bundle, bit 8 forces
 * clearTask to false, and bits 16 and 32 choose the fade animations. finishPremiumPurchase turns a
 * purchase state into the result Intent handed back to the caller.
 */
package app.playlist;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;
import app.util.AppStrings;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.HomeActivity;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;
import ralrorix.taala.android.activity.SignInActivity;
import ralrorix.taala.android.singleton.App;
import kotlin.text.StringsKt;

public final class ActivityNavigator {
    /**
     * Sends a paid activation for the purchase just made; the price, duration, sku, order id and
     * purchase token come from the caller, while device, version and user fields are collected
     * here.
     */
    public static final void activatePremiumSubscription(PremiumPurchaseActivity purchaseActivity, String selectedPrice, String selectedDuration, String sku, String orderId, String purchaseToken, int requestCode) {
        ApiParams activateSubscription = new ApiParams("https://api1.music.example/newapi/", JSONObject.class, true);
        String model;
        try {
            String rawModel = Build.MODEL;
            // The model goes through StringsKt.replace and is then URL-encoded as UTF-8; if
            // encoding throws, the catch uses the same replaced value without encoding.
            model = URLEncoder.encode(StringsKt.replace(rawModel, "\\s+", "", false), "UTF-8");
        } catch (Exception e) {
            String rawModel = Build.MODEL;
            model = StringsKt.replace(rawModel, "\\s+", "", false);
        }
        String encodedDeviceName;
        try {
            String rawDevice = Build.DEVICE;
            // The device name is the prefix joined to the replaced device value and encoded; the
            // fallback builds the same text through AppStrings but leaves it unencoded.
            encodedDeviceName = URLEncoder.encode("Raa" + StringsKt.replace(rawDevice, "\\s+", "", false), "UTF-8");
        } catch (Exception e) {
            StringBuilder builder = AppStrings.newBuilder("Raa");
            String rawDevice = Build.DEVICE;
            encodedDeviceName = builder.append(StringsKt.replace(rawDevice, "\\s+", "", false)).toString();
        }
        String deviceName = StringsKt.equals(encodedDeviceName, "", true) ? "RaaAndroid Phone" : encodedDeviceName;
        String versionName;
        try {
            // If the package manager cannot find this app's own package, the version sent is
            // "1.0".
            versionName = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
        }
        Calendar instance = Calendar.getInstance();
        try {
            // Field 5 is Calendar.DATE, so the end date is today plus the stored trial duration in
            // days: "7" gives a date seven days ahead, while a non-numeric value makes parseInt
            // throw and 15 days are added instead.
            instance.add(5, Integer.parseInt(UserPrefs.getTrialDuration()));
        } catch (NumberFormatException e) {
            instance.add(5, 15);
        }
        String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(instance.getTime());
        Log.d("activatePremiumSubs endDate", endDate);
        // The start date is today, in the same yyyy-MM-dd pattern as the end date.
        String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        activateSubscription.addParam("rguid", UserPrefs.getRguidOrDefault());
        activateSubscription.addParam("appname", "Taala");
        activateSubscription.addParam("price", selectedPrice);
        activateSubscription.addParam("status", "true");
        activateSubscription.addParam("transaction_id", orderId);
        activateSubscription.addParam("action", "user_reg");
        activateSubscription.addParam("username", UserPrefs.getUserName());
        activateSubscription.addParam("svc", "inapp");
        activateSubscription.addParam("dtype", "2");
        activateSubscription.addParam("deviceversion", "");
        activateSubscription.addParam("devicemodel", model);
        activateSubscription.addParam("account_type", UserPrefs.getAccountType());
        activateSubscription.addParam("userid", UserPrefs.getUserId());
        // The same getWifiMacAddress value is sent both as "devices" and, further down, as
        // "devicetoken".
        activateSubscription.addParam("devices", MusicUtils.getWifiMacAddress());
        activateSubscription.addParam("months", selectedDuration);
        activateSubscription.addParam("appvers", versionName);
        activateSubscription.addParam("in_app_product", sku);
        activateSubscription.addParam("receipt_data", purchaseToken);
        activateSubscription.addParam("account_status", UserPrefs.getAccountStatus());
        activateSubscription.addParam("devicetoken", MusicUtils.getWifiMacAddress());
        activateSubscription.addParam("devicename", deviceName);
        activateSubscription.addParam("start_date", startDate);
        activateSubscription.addParam("end_date", endDate);
        // Both listeners get the purchase screen and the request code, so the outcome of the call
        // can be handled on that screen.
        activateSubscription.responseListener = new TrialActivationHandler(purchaseActivity, requestCode);
        activateSubscription.errorListener = new PremiumActivationErrorCallback(purchaseActivity, requestCode);
        // The request is queued under its own tag rather than run here, so the method returns
        // before any response arrives.
        RequestManager.getInstance().add2(activateSubscription, "API_ACTIVATE_PREMIUM_SUBSCRIPTION");
    }

    /**
     * Sends a trial activation; it builds the same device, version and date fields as the paid
     * path but fills the purchase fields with fixed trial values and adds the "trialsub" marker.
     */
    public static final void activateFreeTrial(Activity context, Song songData, ArrayList<Song> songList, String extra, boolean flag) {
        ApiParams activateSubscription = new ApiParams("https://api1.music.example/newapi/", JSONObject.class, true);
        String model;
        try {
            String rawModel = Build.MODEL;
            model = URLEncoder.encode(StringsKt.replace(rawModel, "\\s+", "", false), "UTF-8");
        } catch (Exception e) {
            String rawModel = Build.MODEL;
            model = StringsKt.replace(rawModel, "\\s+", "", false);
        }
        String encodedDeviceName;
        try {
            String rawDevice = Build.DEVICE;
            encodedDeviceName = URLEncoder.encode("Raa" + StringsKt.replace(rawDevice, "\\s+", "", false), "UTF-8");
        } catch (Exception e) {
            StringBuilder builder = AppStrings.newBuilder("Raa");
            String rawDevice = Build.DEVICE;
            encodedDeviceName = builder.append(StringsKt.replace(rawDevice, "\\s+", "", false)).toString();
        }
        String deviceName = StringsKt.equals(encodedDeviceName, "", true) ? "RaaAndroid Phone" : encodedDeviceName;
        String versionName;
        try {
            versionName = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
        }
        Calendar instance = Calendar.getInstance();
        try {
            instance.add(5, Integer.parseInt(UserPrefs.getTrialDuration()));
        } catch (NumberFormatException e) {
            instance.add(5, 15);
        }
        String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(instance.getTime());
        Log.d("activateTrialAPI_ endDate", endDate);
        String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        activateSubscription.addParam("rguid", UserPrefs.getRguidOrDefault());
        activateSubscription.addParam("appname", "Taala");
        // A trial carries price "0" and the text "trialuser" in place of the transaction id,
        // product and receipt.
        activateSubscription.addParam("price", "0");
        activateSubscription.addParam("status", "true");
        activateSubscription.addParam("transaction_id", "trialuser");
        activateSubscription.addParam("action", "user_reg");
        activateSubscription.addParam("username", UserPrefs.getUserName());
        activateSubscription.addParam("svc", "inapp");
        activateSubscription.addParam("dtype", "2");
        activateSubscription.addParam("deviceversion", "");
        activateSubscription.addParam("devicemodel", model);
        activateSubscription.addParam("account_type", UserPrefs.getAccountType());
        activateSubscription.addParam("userid", UserPrefs.getUserId());
        activateSubscription.addParam("devices", MusicUtils.getWifiMacAddress());
        // The raw stored duration is sent with a "days" suffix, for example "15" becomes "15days";
        // it is not parsed, so the 15-day fallback used for the end date does not apply here.
        activateSubscription.addParam("months", UserPrefs.getTrialDuration() + "days");
        activateSubscription.addParam("appvers", versionName);
        activateSubscription.addParam("in_app_product", "trialuser");
        activateSubscription.addParam("receipt_data", "trialuser");
        activateSubscription.addParam("account_status", UserPrefs.getAccountStatus());
        activateSubscription.addParam("devicetoken", MusicUtils.getWifiMacAddress());
        activateSubscription.addParam("devicename", deviceName);
        activateSubscription.addParam("start_date", startDate);
        activateSubscription.addParam("end_date", endDate);
        activateSubscription.addParam("trialsub", "1");
        // The success callback keeps the song, the song list, the extra text, the activity and the
        // flag so it can continue with them once the trial is active.
        activateSubscription.responseListener = new TrialActivationCallback(songData, songList, extra, context, flag);
        // Every trial request shares one error-listener instance.
        activateSubscription.errorListener = ActivateTrialErrorLogger.INSTANCE;
        RequestManager.getInstance().add2(activateSubscription, "API_ACTIVATE_FREE_TRIAL");
    }

    /**
     * Starts cls with bundle as extras; startActivity passes mask 12 (4 | 8), so it gets an empty
     * bundle and no task clearing.
     */
    public static void startActivityWithFlags(Context context, Class cls, Bundle bundle, boolean clearTask, int mask) {
        // Bits of mask select the default values of bundle and clearTask
        if ((mask & 4) != 0) {
            bundle = new Bundle();
        }
        if ((mask & 8) != 0) {
            clearTask = false;
        }
        Intent intent = new Intent(context, cls);
        // When mask bit 4 is clear, bundle is used exactly as the caller passed it.
        intent.putExtras(bundle);
        if (clearTask) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(268468224);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startActivityWithFlags but switches off the transition animation afterwards, so
     * context must be an Activity or the cast fails after the new screen has already been started.
     */
    public static void startActivityWithoutTransitionFull(Context context, Class cls, Bundle bundle, boolean clearTask, int mask) {
        if ((mask & 4) != 0) {
            bundle = new Bundle();
        }
        if ((mask & 8) != 0) {
            clearTask = false;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (clearTask) {
            intent.addFlags(268468224);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Starts cls with a custom enter and exit animation; startActivityWithAnimation passes mask 60
     * (4 | 8 | 16 | 32), giving an empty bundle, no task clearing, fade_in and fade_out.
     */
    public static void startActivityWithAnimationFull(Context context, Class cls, Bundle bundle, boolean clearTask, int enterAnim, int exitAnim, int mask) {
        if ((mask & 4) != 0) {
            bundle = new Bundle();
        }
        if ((mask & 8) != 0) {
            clearTask = false;
        }
        if ((mask & 16) != 0) {
            enterAnim = R.anim.fade_in;
        }
        if ((mask & 32) != 0) {
            exitAnim = R.anim.fade_out;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // The animation pair travels as an options bundle passed to startActivity, separate from
        // the extras bundle.
        ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim);
        if (clearTask) {
            intent.addFlags(268468224);
        }
        context.startActivity(intent, makeCustomAnimation.toBundle());
    }

    /**
     * Opens this app's page in a store app through a market: URI, falling back to the web page
     * when no app can handle that URI.
     */
    public static final void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent app_store_intent = new Intent("android.intent.action.VIEW", uri);
        // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK
        app_store_intent.addFlags(1207959552);
        try {
            context.startActivity(app_store_intent);
        } catch (ActivityNotFoundException e) {
            // The fallback Intent has no extra flags and is not wrapped in its own try, so a
            // second ActivityNotFoundException would propagate.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppStrings.newBuilder("https://play.google.com/store/apps/details?id=").append(App.instance.getPackageName()).toString())));
        }
    }

    /**
     * Maps state to an outcome: 0, 1 and 3 are treated as success, where the device is registered
     * if inactive, the task is cleared and isPremiumCompleted is set to 0, 1 and 2; state 2 shows
     * a failure toast and reloads the screen; any other state returns with nothing done.
     */
    public static final void finishPremiumPurchase(PremiumPurchaseActivity purchaseActivity, int state) {
        AppLogger.logMethodError("Premium Screen", "state" + state);
        Intent intent = new Intent(purchaseActivity, HomeActivity.class);
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    // Registration is sent only when OfflineUtils reports the device as not
                    // active, so repeating a success does not register again.
                    if (!OfflineUtils.isDeviceActive()) {
                        OfflineUtils.sendDeviceRegistration(purchaseActivity, false, 2);
                    }
                    intent.setFlags(268468224);
                    intent.putExtra("isPremiumCompleted", 2);
                } else {
                    // On failure the screen stays open: firstLoad is set to true and onResume is
                    // called directly to run its load again, and no result is set.
                    ToastHelper.showShortToast(purchaseActivity, "Transaction Failed Please Try again!");
                    purchaseActivity.firstLoad = true;
                    purchaseActivity.onResume();
                    return;
                }
            } else {
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.sendDeviceRegistration(purchaseActivity, false, 2);
                }
                intent.setFlags(268468224);
                intent.putExtra("isPremiumCompleted", 1);
            }
        } else {
            if (!OfflineUtils.isDeviceActive()) {
                OfflineUtils.sendDeviceRegistration(purchaseActivity, false, 2);
            }
            intent.setFlags(268468224);
            intent.putExtra("isPremiumCompleted", 0);
        }
        // Only the success states reach this point, so data saver mode is switched on only after a
        // completed purchase.
        UserPrefs.setDataSaverMode(true);
        // -1 is Activity.RESULT_OK; the Intent goes back to whoever started the purchase screen
        // for a result, and it is not started here.
        purchaseActivity.setResult(-1, intent);
        purchaseActivity.finishAfterTransition();
    }

    public static final void startActivity(Context context, Class<? extends Activity> cls) {
        startActivityWithFlags(context, cls, null, false, 12);
    }

    public static final void startActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        // Mask 8 keeps the caller's bundle and only forces clearTask to false.
        startActivityWithFlags(context, cls, bundle, false, 8);
    }

    public static final void startActivityWithoutTransition(Context context, Class<? extends Activity> cls) {
        startActivityWithoutTransitionFull(context, cls, null, false, 12);
    }

    public static final void startActivityWithoutTransitionBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        startActivityWithoutTransitionFull(context, cls, bundle, false, 8);
    }

    public static final void startActivityWithAnimation(Context context, Class<? extends Activity> cls) {
        startActivityWithAnimationFull(context, cls, null, false, 0, 0, 60);
    }

    public static final void startActivityWithAnimationBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        // Mask 56 (8 | 16 | 32) keeps the caller's bundle and uses the fade pair.
        startActivityWithAnimationFull(context, cls, bundle, false, 0, 0, 56);
    }

    /**
     * Opens the purchase screen for request code 518, so its result reaches the calling activity's
     * onActivityResult; origin is not used.
     */
    public static final void startPremiumPurchaseForResult(PlayerBaseActivity context, String origin) {
        Intent intent = new Intent(context, PremiumPurchaseActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(536870912);
        context.startActivityForResult(intent, 518);
    }

    public static final void startSignIn(Context context) {
        // Mask 2 passes an empty origin, so no "from" extra is added.
        startSignInWithAction(context, null, 2);
    }

    public static final void startSignInFrom(Context context, String fromAction) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.addFlags(536870912);
        // Both null and empty origins skip the extra, because TextUtils.isEmpty is true for
        // either.
        if (!TextUtils.isEmpty(fromAction)) {
            intent.putExtra("from", fromAction);
        }
        // Only a PlayerBaseActivity starts sign-in for a result, with request code 517; any other
        // context starts it with no result returned.
        if (context instanceof PlayerBaseActivity) {
            ((PlayerBaseActivity) context).startActivityForResult(intent, 517);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * With bit 2 clear the origin is null, which startSignInFrom also treats as empty.
     */
    public static void startSignInWithAction(Context context, String fromAction, int mask) {
        // Bit 2 of mask selects the empty default for the sign-in origin
        startSignInFrom(context, (mask & 2) != 0 ? "" : null);
    }
}

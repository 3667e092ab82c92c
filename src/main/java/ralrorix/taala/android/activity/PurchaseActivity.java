/*
 * Hosts a subscription web page in a WebView and turns calls from that page's JavaScript into
 * purchase attempts, screen results and navigation back to HomeActivity. onCreate picks the page
 * address and registers the JavaScript bridge and page client, and onResume does the actual
 * loading. The bridge methods act only while the current page shares the scheme and host of that
 * address, and they hand off to queryInventoryAndPurchase, startGooglePurchase, startPaytmPurchase
 * or handleSubscriptionState. Two flags are shared across these steps: shouldLoadUrl decides
 * whether onResume reloads the page, and inventoryPending, which onResume sets, lets one queued
 * store purchase go ahead.
 */
package ralrorix.taala.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ralrorix.taala.android.R;

import app.listener.DismissDialogListener;
import app.offline.OfflineUtils;
import app.playlist.AppLogger;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.playlist.UrlBuilder;
import app.playlist.UserPrefs;

public class PurchaseActivity extends AppCompatActivity {
    public WebView webView;
    public static final String TAG = PurchaseActivity.class.getSimpleName();
    public String url;
    /**
     * Starts true so the first onResume loads the page; it is cleared only after a load is
     * actually issued, and handleSubscriptionState sets it again to force a reload.
     */
    public boolean shouldLoadUrl = true;
    public String pendingPayload = "";
    public Dialog loaderDialog;
    /**
     * Set in onPageStarted on the UI thread but read from the bridge, whose methods WebView calls
     * on its own thread, so volatile makes the latest page address visible there.
     */
    private volatile String currentPageUrl;

    /**
     * Matches scheme and host case-insensitively and ignores path, query and port; a null current
     * page, a null base address, or a page with no host or scheme all give false.
     */
    private boolean isOnSubscriptionOrigin() {
        // Read into a local once so the null check and the parse see the same value even if a new
        // page starts in between.
        String pageUrl = currentPageUrl;
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        loaderDialog = new Dialog(PurchaseActivity.this, R.style.AppTheme_Dialog_Transparent);
        loaderDialog.setContentView(R.layout.dialog_loader);
        webView = findViewById(R.id.web_view_subscription);
        // The stored payment address is used only when the user is in premium state and that
        // address is non-empty; every other case falls back to the built subscription address.
        if (UserPrefs.isPremiumState() && !TextUtils.isEmpty(UserPrefs.getPaymentUrl())) {
            url = UserPrefs.getPaymentUrl();
        } else {
            url = UrlBuilder.subscriptionUrl();
        }
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AppLogger.logDebug("onPageStarted", url);
                // Recorded at page start, so the origin check follows each navigation, including
                // redirects to other hosts.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppLogger.logDebug("shouldOverrideUrlLoading", request.getUrl().toString());
                // Defers to the default client, which lets the WebView load the link itself rather
                // than handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        // The page reaches the bridge methods as window.Android; registering it before any load in
        // onResume makes it available on the first page.
        webView.addJavascriptInterface(new PurchaseJsBridge(PurchaseActivity.this), "Android");
        webView.setWebViewClient(webViewClient);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    public final void queryInventoryAndPurchase(String planName, String userTag) {
        // The tag is stored even when no purchase starts.
        pendingPayload = userTag;
        try {
            // Proceeds only once per onResume that set the flag, because it is cleared before the
            // purchase starts; a second call before the next load does nothing.
            if (inventoryPending) {
                inventoryPending = false;
                UserPrefs.getRguid();
                UserPrefs.getUserEmail();
                startGooglePurchase(planName);
            }
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Error: " + "Error querying inventory. Another async operation in progress.");
            builder.setPositiveButton("OK", DismissDialogListener.INSTANCE);
            Dialog dialog = builder.create();
            AppLogger.logError("GooglePayError ", "Error querying inventory. Another async operation in progress.");
            dialog.show();
        }
    }

    /**
     * Maps page states to the isPremiumCompleted extra: 1 gives 1, 0 gives 0, and 3 gives 2, each
     * finishing with RESULT_OK. State 2 keeps the screen open and reloads the page, and any other
     * value is ignored.
     */
    public void handleSubscriptionState(final int state) {
        AppLogger.logMethodError("Premium Screen", "state" + state);
        Intent intent = new Intent(PurchaseActivity.this, HomeActivity.class);
        switch (state) {
            case 1:
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.registerDevice(PurchaseActivity.this);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isPremiumCompleted", 1);
                break;
            case 2:
                ToastHelper.showShortToast(PurchaseActivity.this, "Transaction Failed Please Try again!");
                // Setting the flag before calling onResume makes it issue a fresh load of the page
                // rather than skipping it.
                shouldLoadUrl = true;
                onResume();
                return;
            case 0:
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.registerDevice(PurchaseActivity.this);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isPremiumCompleted", 0);
                break;
            case 3:
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.registerDevice(PurchaseActivity.this);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isPremiumCompleted", 2);
                break;
            default:
                return;
        }
        // The refresh flag is set only on the three finishing paths, not on a failed or unknown
        // state.
        UserPrefs.setRefreshRequired(true);
        setResult(RESULT_OK, intent);
        finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent intent = new Intent(PurchaseActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Value 3 marks a user cancel, separate from the 0, 1 and 2 sent by
            // handleSubscriptionState.
            intent.putExtra("isPremiumCompleted", 3);
            UserPrefs.setRefreshRequired(true);
            setResult(RESULT_CANCELED, intent);
            finishAfterTransition();
            super.onBackPressed();
        }
    }

    // Methods called from the subscription page's JavaScript.
    public class PurchaseJsBridge {

        public PurchaseJsBridge(Context context) {
        }

        @JavascriptInterface
        public void showRazorPayRecurring(String razorpayId, String planId, String userId, String
                userName, String userEmail, String planAmount, String userMobile, String rguid, String orderId) {
        }

        @JavascriptInterface
        public void prepareGooglePurchase(String appKey, String packageName, String planSku, String userTag, String deviceKey) {
            // The page's deviceKey, not its userTag argument, becomes the stored payload, and the
            // purchase goes through the inventoryPending gate.
            if (!isOnSubscriptionOrigin()) {
                return;
            }
            queryInventoryAndPurchase(planSku, deviceKey);
        }

        @JavascriptInterface
        public void showSubscriptionMsg(String msg) {
            if (!isOnSubscriptionOrigin()) {
                return;
            }
            // A msg that is null or not a number throws NumberFormatException before any state is
            // handled.
            handleSubscriptionState(Integer.parseInt(msg));
        }

        @JavascriptInterface
        public void initiateGooglePurchase(String appKey, String packageName, String planSku, String deviceKey) {
            if (!isOnSubscriptionOrigin()) {
                return;
            }
            // Starts the purchase directly, without the inventoryPending gate and without storing
            // a payload.
            startGooglePurchase(planSku);
        }

        @JavascriptInterface
        public void initiatePaytmPurchase(String OrderId, String Amount, String CallBackUrl, String CheckSumHash, String Rguid, String UserMobile, String type, String Mid, String PlanId, String userRegNo, String PlanType, String authStatus) {
            if (!isOnSubscriptionOrigin()) {
                return;
            }
            startPaytmPurchase();
        }

        @JavascriptInterface
        public void showRazorPay(String razorPayId, String planId, String userName, String UserEmail, String amount_paise, String rguid, String userMobile, String orderID) {

        }
    }


    /**
     * Set by onResume for devices whose locale country is not IN and consumed by
     * queryInventoryAndPurchase.
     */
    public boolean inventoryPending = false;

    public final void startGooglePurchase(String sku) {
        throw null;
    }

    public final void startPaytmPurchase() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLoadUrl) {
            AppLogger.logDebug("PurchaseActivity API_LoadUrl ", url);
            // With no network the flag stays true, so the next resume tries the load again.
            if (MusicUtils.isNetworkAvailable()) {
                webView.loadUrl(url);
                shouldLoadUrl = false;
            }
            // This check runs whenever a load is wanted, even offline; for example a locale
            // country of US sets inventoryPending, while IN leaves it as it was.
            String localeCountry = getResources().getConfiguration().locale.getCountry();
            AppLogger.logObject("localeCountry", localeCountry);
            if (!localeCountry.equalsIgnoreCase("IN")) {
                inventoryPending = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // (the decompiled body ended in "throw null" here: lost code, nothing left to release)
    }
}

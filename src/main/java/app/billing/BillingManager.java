/*
 * Connects a Play Billing client for the premium purchase activity and turns completed purchases
 * into server requests. connect() runs a task once the client is ready: a PurchaseRunnable queries
 * the subscription, and LaunchFlowCallback launches the purchase screen. The outcome comes back to
 * onPurchasesUpdated because this object is the client's listener. For a successful result each
 * purchase is posted to a payment callback endpoint, and acknowledgement and failure are left to
 * the listeners attached to the request.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import org.json.JSONObject;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

import app.listener.PurchaseAcknowledgeListener;
import app.listener.PremiumFailureListener;
import api.ApiParams;
import api.RequestManager;
import app.playlist.AppLogger;
import app.playlist.UserPrefs;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Both fields are read directly by PurchaseRunnable and LaunchFlowCallback, so the purchase
     * flow uses this same activity and client.
     */
    public final PremiumPurchaseActivity activity;
    public final BillingClient billingClient;

    public BillingManager(PremiumPurchaseActivity premiumPurchaseActivity) {
        this.activity = premiumPurchaseActivity;
        // This object is registered as the client's purchase listener, so results of flows
        // launched with this client arrive in onPurchasesUpdated().
        this.billingClient = BillingClient.newBuilder(premiumPurchaseActivity).enablePendingPurchases().setListener(this).build();
        // Starts setup with no task, so a later connect() carrying a purchase task can find the
        // client ready and run the task at once.
        connect((Runnable) null);
    }

    public void endConnection() {
        // The client is closed even if teardown fails, and connect() then cannot reuse it.
        this.billingClient.endConnection();
    }

    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        AppLogger.logDebug("BillingManager", new StringBuilder("PurchaseActivity onPurchasesUpdated response: ").append(result.getResponseCode()).toString());
        int responseCode = result.getResponseCode();
        // Response code 0 is OK, 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED, and every code
        // other than 0 only logs. A code of 0 with a null list also lands here and is logged as
        // Other code 0.
        if (responseCode != 0 || list == null) {
            if (responseCode == 1) {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated User Canceled").append(result.getResponseCode()).toString());
                return;
            }
            if (responseCode == 7) {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated Already purchased").append(result.getResponseCode()).toString());
            } else {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated Other code ").append(result.getResponseCode()).toString());
            }
        } else {
            // Toast duration 0 is LENGTH_SHORT; the toast appears once per result, even when the
            // list is empty and no request follows.
            Toast.makeText(this.activity, "Purchase Successful", 0).show();
            for (Purchase purchase : list) {
                AppLogger.logDebug("BillingManager", "PurchaseActivity onPurchasesUpdated Item Purchased" + purchase);
                PremiumPurchaseActivity premiumPurchaseActivity = this.activity;
                BillingClient client = this.billingClient;
                // The dialog is made non-cancelable and shown on the first purchase; later
                // purchases see it showing and skip show(). Nothing in this class dismisses it.
                premiumPurchaseActivity.loadingDialog.setCancelable(false);
                if (!premiumPurchaseActivity.loadingDialog.isShowing()) {
                    premiumPurchaseActivity.loadingDialog.show();
                }
                // One request is sent per purchase: only the first SKU goes out as subscriptionId,
                // and developerPayload comes from UserPrefs rather than from the purchase.
                ApiParams request = new ApiParams("https://ww2.service.example/svc/cc_pay/google_payment_callback_sdk.php", JSONObject.class, true);
                request.addParam("subscriptionId", (String) purchase.getSkus().get(0));
                request.addParam("orderId", purchase.getOrderId());
                request.addParam("developerPayload", UserPrefs.getRguid());
                request.addParam("token", purchase.getPurchaseToken());
                request.responseListener = new PurchaseAcknowledgeListener(premiumPurchaseActivity, purchase, client, premiumPurchaseActivity);
                request.errorListener = new PremiumFailureListener(premiumPurchaseActivity);
                RequestManager.getInstance().add2(request, "API_SAVE_IN_APP_PURCHASE_DETAILS");
            }
        }
    }

    // Runs the given task right away when connected, otherwise starts the billing setup and runs it once setup succeeds.
    public final void connect(Runnable runnable) {
        final Runnable onConnected = runnable;
        // In the ready case the task is cast to PurchaseRunnable, so only that type or null may be
        // passed then.
        if (this.billingClient.isReady()) {
            if (onConnected != null) {
                ((PurchaseRunnable) onConnected).run();
                return;
            }
            return;
        }
        BillingClientStateListener listener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
                // Only code 0 runs the task; on any other code the task is dropped after a warning
                // and the caller is not told.
                if (result.getResponseCode() == 0) {
                    Log.i("BillingManager", "onBillingSetupFinished() response: " + result);
                    Runnable runnable = onConnected;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                Log.w("BillingManager", new StringBuilder("onBillingSetupFinished() error code: ").append(result.getResponseCode()).toString());
            }

            // Nothing reconnects here; the next connect() sees isReady() false and calls
            // startConnection again.
            public void onBillingServiceDisconnected() {
            }
        };
        // A client that is already connecting or was closed reports a result immediately instead
        // of binding again. A failed setup leaves it ready to retry on a later connect().
        this.billingClient.startConnection(listener);
    }
}

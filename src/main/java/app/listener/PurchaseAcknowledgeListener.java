/*
 * Volley success listener for a premium purchase. It closes the loading dialog, then, for a
 * purchase not yet acknowledged, asks the Play Billing client to acknowledge it and hands the
 * server's JSON response to PurchaseAcknowledgedCallback. An already acknowledged purchase takes
 * no further step here. An exception while building or sending the request sets purchase state 2
 * and is logged.
 */
package app.listener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.volley.Response;

import org.json.JSONObject;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class PurchaseAcknowledgeListener implements Response.Listener {
    public final PremiumPurchaseActivity activity;
    /**
     * activity and purchaseActivity are stored separately and both forwarded, becoming the
     * callback's activity and context.
     */
    public PurchaseAcknowledgeListener(PremiumPurchaseActivity activity, Purchase purchase, BillingClient billingClient, PremiumPurchaseActivity purchaseActivity) {
        this.activity = activity;
        this.purchase = purchase;
        this.billingClient = billingClient;
        this.purchaseActivity = purchaseActivity;
    }

    public final PremiumPurchaseActivity purchaseActivity;
    public final Purchase purchase;
    public final BillingClient billingClient;

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The dialog is closed before any branch, so it does not stay open after a server
        // response.
        if (this.activity.loadingDialog.isShowing()) this.activity.loadingDialog.dismiss();
        try {
            if (!this.purchase.isAcknowledged()) {
                String token = this.purchase.getPurchaseToken();
                // build() throws IllegalArgumentException("Purchase token must be set") for a null token.
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                // acknowledgePurchase returns at once; the result arrives later in the callback,
                // which reads the "msg" field of this response.
                this.billingClient.acknowledgePurchase(params, new PurchaseAcknowledgedCallback(this.activity, this.purchaseActivity, this.purchase, response));
            }
        } catch (Exception e) {
            activity.handlePurchaseState(2);
            AppLogger.logException(e);
        }
    }
}

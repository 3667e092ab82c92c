package app.listener;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

/**
 * Server response callback: closes the loading dialog, then acknowledges the purchase through the
 * billing client if it is not yet acknowledged.
 */
public final class PurchaseAcknowledgeListener implements a.b.c.q_2.b {
    public final PremiumPurchaseActivity activity;
    public PurchaseAcknowledgeListener(PremiumPurchaseActivity activity, Purchase purchase, a.b.a.a.b billingClient, PremiumPurchaseActivity purchaseActivity) {
        this.activity = activity;
        this.purchase = purchase;
        this.billingClient = billingClient;
        this.purchaseActivity = purchaseActivity;
    }

    public final PremiumPurchaseActivity purchaseActivity;
    public final Purchase purchase;
    public final a.b.a.a.b billingClient;

    @Override
    public final void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (this.activity.loadingDialog.isShowing()) this.activity.loadingDialog.dismiss();
        try {
            // A missing "acknowledged" key counts as true, so nothing further happens.
            if (!this.purchase.c.optBoolean("acknowledged", true)) {
                String token = this.purchase.a();
                if (token != null) {
                    a.b.a.a.a_2 params = new a.b.a.a.a_2();
                    params.a = token;
                    this.billingClient.a(params, new PurchaseAcknowledgedCallback(this.activity, this.purchaseActivity, this.purchase, response));
                    // Returning here means the exception below is reached only for a null token.
                    return;
                }
                throw new IllegalArgumentException("Purchase token must be set");
            }
        } catch (Exception e) {
            activity.handlePurchaseState(2);
            AppLogger.logException(e);
        }
    }
}

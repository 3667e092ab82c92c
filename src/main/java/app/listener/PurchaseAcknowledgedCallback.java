/*
 * Play Billing acknowledgement callback that completes a premium purchase. A toast confirms when
 * the response code is 0, and then, whatever the code,
 * ActivityNavigator.activatePremiumSubscription receives the plan id and name, the first SKU, the
 * order id, the purchase token and the integer parsed from the payload's "msg". A missing "msg"
 * sets purchase state 2 and logs the error.
 */
package app.listener;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.ActivityNavigator;
import app.playlist.AppLogger;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class PurchaseAcknowledgedCallback implements AcknowledgePurchaseResponseListener {
    public final PremiumPurchaseActivity activity;
    public PurchaseAcknowledgedCallback(PremiumPurchaseActivity activity, PremiumPurchaseActivity context, Purchase purchase, JSONObject payload) {
        this.activity = activity;
        this.context = context;
        this.purchase = purchase;
        this.payload = payload;
    }
    public final PremiumPurchaseActivity context;
    public final Purchase purchase;
    public final JSONObject payload;

    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        try {
            // 0 is BillingResponseCode.OK.
            if (it.getResponseCode() == 0) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, "Purchase Acknowledged", 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Activation sits outside the response-code check, so it runs for any acknowledgement
        // result.
        try {
            // e.g. a payload {"msg":"30"} passes 30 as the last argument.
            ActivityNavigator.activatePremiumSubscription(this.context, this.activity.planId, this.activity.planName, (String) this.purchase.getSkus().get(0), this.purchase.getOrderId(), this.purchase.getPurchaseToken(), Integer.parseInt(this.payload.getString("msg")));
        } catch (JSONException e) {
            this.activity.handlePurchaseState(2);
            AppLogger.logException(e);
        }
    }
}

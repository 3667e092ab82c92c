/*
 * Receives the subscription-details reply requested by PurchaseRunnable and opens the purchase
 * screen for the first returned details on the manager's activity; the purchase result then
 * reaches BillingManager.onPurchasesUpdated.
 */
package app.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

import app.playlist.AppLogger;

public final class LaunchFlowCallback implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final String sku;

    public LaunchFlowCallback(BillingManager billingManager, String skuId) {
        this.manager = billingManager;
        this.sku = skuId;
    }

    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        BillingManager manager = this.manager;
        String skuId = this.sku;
        Objects.requireNonNull(manager);
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            // A null or empty list makes get(0) throw; the catch logs the message and rethrows the
            // same exception.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            builder.setSkuDetails(skuDetails);
            BillingFlowParams flowParams = builder.build();
            // The BillingResult returned here is ignored, so the log below runs whether or not the
            // screen opened.
            manager.billingClient.launchBillingFlow(manager.activity, flowParams);
            AppLogger.logDebug("BillingManager", "startPurchaseFlow launchBillingFlow  with " + skuId);
        } catch (Exception e) {
            AppLogger.logDebug("BillingManager", new StringBuilder("startPurchaseFlow launchBillingFlow Exception ").append(e.getMessage()).toString());
            throw e;
        }
    }
}

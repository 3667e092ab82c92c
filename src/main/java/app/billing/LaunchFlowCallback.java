package app.billing;

import a.b.a.a.e;
import a.b.a.a.f;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.playlist.AppLogger;

/**
 * Receives the details result for one sku and launches the purchase flow on the manager's
 * activity.
 */
public final class LaunchFlowCallback {
    public final BillingManager manager;
    public final String sku;

    public LaunchFlowCallback(BillingManager billingManager, String skuId) {
        this.manager = billingManager;
        this.sku = skuId;
    }

    public final void onSkuDetailsResponse(f result, List list) {
        BillingManager manager = this.manager;
        String skuId = this.sku;
        Objects.requireNonNull(manager);
        try {
            e.a_2 builder = new e.a_2();
            // Only the first entry is used. An empty list throws here, and the exception is logged
            // and rethrown.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            ArrayList detailsList = new ArrayList();
            detailsList.add(skuDetails);
            builder.a_5 = detailsList;
            e flowParams = builder.a();
            manager.billingClient.c(manager.activity, flowParams);
            AppLogger.logDebug("BillingManager", "startPurchaseFlow launchBillingFlow  with " + skuId);
        } catch (Exception e) {
            AppLogger.logDebug("BillingManager", new StringBuilder("startPurchaseFlow launchBillingFlow Exception ").append(e.getMessage()).toString());
            // Unlike PurchaseRunnable, the exception propagates to whoever invoked this callback.
            throw e;
        }
    }
}

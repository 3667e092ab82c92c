/*
 * Task given to BillingManager.connect that, once the client is ready, asks for one subscription's
 * details and passes the reply to LaunchFlowCallback.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Objects;

import app.playlist.AppLogger;

public final class PurchaseRunnable implements Runnable {
    public final BillingManager manager;
    public final String sku;

    public PurchaseRunnable(BillingManager billingManager, String skuId) {
        this.manager = billingManager;
        this.sku = skuId;
    }

    // Queries the subscription's details; the callback then launches the purchase flow.
    @Override
    public final void run() {
        BillingManager manager = this.manager;
        String skuId = this.sku;
        Objects.requireNonNull(manager);
        try {
            ArrayList skuList = new ArrayList();
            skuList.add(skuId);
            // Type subs limits the query to subscriptions, so an in-app product id returns no
            // details.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuList).build();
            manager.billingClient.querySkuDetailsAsync(params, new LaunchFlowCallback(manager, skuId));
        } catch (Exception e) {
            AppLogger.logDebug("BillingManager", new StringBuilder("startPurchaseFlow launchBillingFlow Exception2 ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
}

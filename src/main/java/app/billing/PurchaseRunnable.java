package app.billing;

import a.b.a.a.h_2;

import java.util.ArrayList;
import java.util.Objects;

import app.playlist.AppLogger;

/**
 * Runnable that starts a subscription purchase for one sku. BillingManager.connect() casts its
 * task to this type when the client is already connected.
 */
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
            ArrayList skuListCopy = new ArrayList(skuList);
            h_2 params = new h_2();
            // "subs" limits the query to subscription products.
            params.a = "subs";
            params.b = skuListCopy;
            manager.billingClient.d(params, new LaunchFlowCallback(manager, skuId));
        } catch (Exception e) {
            AppLogger.logDebug("BillingManager", new StringBuilder("startPurchaseFlow launchBillingFlow Exception2 ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
}

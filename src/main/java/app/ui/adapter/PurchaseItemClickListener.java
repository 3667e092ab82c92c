/*
 * Starts an in-app purchase for the tapped plan row. It records the plan's price and months on the
 * PremiumPurchaseActivity reached through the adapter's listener, then has the activity's
 * BillingManager connect with a PurchaseRunnable for the plan's SKU. Any exception in those steps
 * shows one fixed error dialog and logs the message.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

import app.billing.BillingManager;
import app.billing.PurchaseRunnable;
import app.listener.DismissClickListener;
import app.listener.PremiumPurchaseCallback;
import app.playlist.AppLogger;

public final class PurchaseItemClickListener implements View.OnClickListener {
    public final PremiumPlanAdapter owner;
    public final int position;

    /**
     * Stores the plan at {@link #position} on the purchase screen and starts
     * the purchase for its SKU; on failure shows an error dialog and logs it.
     */
    @Override
    public final void onClick(View view) {
        PremiumPlanAdapter trackListType = owner;
        int i = position;
        // The cast sits outside the try, so a listener of another type throws instead of showing
        // the dialog.
        PremiumPurchaseCallback mCallback = (PremiumPurchaseCallback) trackListType.listener;
        try {
            // planId receives the plan's price and planName its months, both read from plans at
            // the captured position.
            mCallback.activity.planId = mCallback.activity.plans.get(i).price;
            mCallback.activity.planName = mCallback.activity.plans.get(i).months;
            BillingManager billingManager = mCallback.activity.billing;
            String sku = mCallback.activity.plans.get(i).googleSku;
            billingManager.connect(new PurchaseRunnable(billingManager, sku));
        } catch (Exception e) {
            PremiumPurchaseActivity mActivity = mCallback.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            String message = "Error querying inventory. Another async operation in progress.";
            builder.setMessage("Error: " + message);
            String ok = "OK";
            builder.setPositiveButton(ok, DismissClickListener.INSTANCE);
            Dialog alertDialog = builder.create();
            AppLogger.logError("GooglePayError ", message);
            alertDialog.show();
        }
    }

    public PurchaseItemClickListener(PremiumPlanAdapter trackListType, int i) {
        this.owner = trackListType;
        this.position = i;
    }
}

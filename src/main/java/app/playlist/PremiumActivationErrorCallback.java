/*
 * Volley error listener for a premium subscription activation. It first closes out the purchase
 * flow through ActivityNavigator.finishPremiumPurchase, using the purchase type given at
 * construction. It then logs the error message if there is one and prints the stack trace.
 */
package app.playlist;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class PremiumActivationErrorCallback implements Response.ErrorListener {
    public final PremiumPurchaseActivity purchaseActivity;
    public final int purchaseType;

    public PremiumActivationErrorCallback(PremiumPurchaseActivity purchaseActivity, int purchaseType) {
        this.purchaseActivity = purchaseActivity;
        this.purchaseType = purchaseType;
    }

    @Override
    public final void onErrorResponse(VolleyError uVar) {
        PremiumPurchaseActivity premiumPurchaseActivity = this.purchaseActivity;
        int i = this.purchaseType;
        Intrinsics.checkNotNullParameter(premiumPurchaseActivity, "$purchaseActivity");
        Intrinsics.checkNotNullParameter(uVar, "error");
        // This runs before any logging, so the purchase flow is finished even when the error
        // carries no message.
        ActivityNavigator.finishPremiumPurchase(premiumPurchaseActivity, i);
        String message = uVar.getMessage();
        if (message != null) {
            Log.d("activatePremiumSubs error", message);
        }
        uVar.printStackTrace();
    }
}

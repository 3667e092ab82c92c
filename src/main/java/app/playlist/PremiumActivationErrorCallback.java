package app.playlist;

import android.util.Log;

import a.b.c.q_2;
import a.b.c.u;
import o.n.c.f;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

/**
 * Error handler for premium activation: hands the stored purchase type to ActivityNavigator, then
 * logs.
 */
public final class PremiumActivationErrorCallback implements q_2.a_2 {
    public final PremiumPurchaseActivity purchaseActivity;
    public final int purchaseType;

    public PremiumActivationErrorCallback(PremiumPurchaseActivity purchaseActivity, int purchaseType) {
        this.purchaseActivity = purchaseActivity;
        this.purchaseType = purchaseType;
    }

    @Override
    public final void a(u uVar) {
        PremiumPurchaseActivity premiumPurchaseActivity = this.purchaseActivity;
        int i = this.purchaseType;
        f.f(premiumPurchaseActivity, "$purchaseActivity");
        f.f(uVar, "error");
        // Runs first and for every error, whether or not the error carries a message.
        ActivityNavigator.finishPremiumPurchase(premiumPurchaseActivity, i);
        String message = uVar.getMessage();
        if (message != null) {
            Log.d("activatePremiumSubs error", message);
        }
        uVar.printStackTrace();
    }
}

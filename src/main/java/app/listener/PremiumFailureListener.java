package app.listener;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

/**
 * Only closes the loading dialog if it is showing and prints the error; no state change or
 * message.
 */
public final class PremiumFailureListener implements a.b.c.q_2.a_2 {
    public final PremiumPurchaseActivity activity;

    public PremiumFailureListener(PremiumPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a.b.c.u apiError) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        apiError.printStackTrace();
    }
}

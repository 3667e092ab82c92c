/*
 * Volley error listener for the premium purchase screen: it closes the loading dialog if it is
 * still showing and prints the error's stack trace, with no other handling.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class PremiumFailureListener implements Response.ErrorListener {
    public final PremiumPurchaseActivity activity;

    public PremiumFailureListener(PremiumPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError apiError) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        apiError.printStackTrace();
    }
}

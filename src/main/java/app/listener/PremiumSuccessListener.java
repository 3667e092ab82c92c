/*
 * Volley error listener for the premium purchase screen that hands the activity, failed request
 * and error to LocaleHelper.handleError with a true flag. Unlike PremiumFailureListener, it leaves
 * the loading dialog as it is.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiParams;
import app.util.LocaleHelper;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class PremiumSuccessListener implements Response.ErrorListener {
    public final PremiumPurchaseActivity activity;
    public PremiumSuccessListener(PremiumPurchaseActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    public final ApiParams request;
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        LocaleHelper.handleError(this.activity, this.request, apiError, true);
    }
}

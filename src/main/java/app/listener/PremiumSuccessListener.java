package app.listener;

import api.ApiParams;
import app.common.helper.LocaleHelper;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

/**
 * Error callback for a premium request; hands error and request to LocaleHelper with the flag
 * true.
 */
public final class PremiumSuccessListener implements a.b.c.q_2.a_2 {
    public final PremiumPurchaseActivity activity;
    public PremiumSuccessListener(PremiumPurchaseActivity activity, ApiParams request) {
        this.activity = activity;
        this.request = request;
    }
    public final ApiParams request;
    @Override
    public final void a(a.b.c.u apiError) {
        LocaleHelper.handleApiError(this.activity, this.request, apiError, true);
    }
}

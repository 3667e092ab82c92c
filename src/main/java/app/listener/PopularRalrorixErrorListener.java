package app.listener;

import api.ApiParams;
import lib.helpers.errors.LocaleHelper;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Passes the failed request and its error to LocaleHelper.handleApiError with context5; the
 * request is kept only for that call.
 */
public final class PopularRalrorixErrorListener implements NetworkResponse.ErrorCallback {
    public final PopularRalrorixActivity activity;
    public final ApiParams request;

    @Override
    public final void onError(NetworkError error) {
        PopularRalrorixActivity popularRalrorixActivity = this.activity;
        ApiParams apiParams = this.request;
        LocaleHelper.handleApiError(popularRalrorixActivity.context5, apiParams, error, true);
    }

    public PopularRalrorixErrorListener(PopularRalrorixActivity popularRalrorixActivity, ApiParams apiParams) {
        this.activity = popularRalrorixActivity;
        this.request = apiParams;
    }
}

package app.listener;

import api.ApiParams;
import lib.helpers.errors.LocaleHelper;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.TalkActivity;

public final class TalkErrorListener implements NetworkResponse.ErrorCallback {
    public final TalkActivity activity;
    public final ApiParams request;

    @Override
    public final void onError(NetworkError error) {
        // Hands the failed request and error to the shared handler with the talk context; the
        // request is stored only for this.
        LocaleHelper.handleApiError(this.activity.context, this.request, error, true);
    }

    public TalkErrorListener(TalkActivity talkActivity, ApiParams apiParams) {
        this.activity = talkActivity;
        this.request = apiParams;
    }
}

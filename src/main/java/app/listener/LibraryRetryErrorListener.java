package app.listener;

import api.ApiParams;
import lib.helpers.errors.LocaleHelper;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryRetryErrorListener implements NetworkResponse.ErrorCallback {
    public final LibraryActivity activity;
    public final ApiParams request;

    @Override
    public final void onError(NetworkError error) {
        // Hands the failed request and error to the shared handler with the library context; the
        // request is stored only for this call.
        LocaleHelper.handleApiError(this.activity.context, this.request, error, true);
    }

    public LibraryRetryErrorListener(LibraryActivity libraryActivity, ApiParams apiParams) {
        this.activity = libraryActivity;
        this.request = apiParams;
    }
}

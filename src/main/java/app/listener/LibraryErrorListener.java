package app.listener;

import api.ApiParams;
import lib.helpers.errors.LocaleHelper;
import lib.platform.network.NetworkError;
import lib.platform.network.NetworkResponse;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryErrorListener implements NetworkResponse.ErrorCallback {
    public final LibraryActivity activity;
    public final ApiParams request;

    @Override
    public final void onError(NetworkError error) {
        // Hands the failed request and error to the shared handler with the library context; the
        // request is stored only for this.
        LocaleHelper.handleApiError(this.activity.context, this.request, error, true);
    }

    public LibraryErrorListener(LibraryActivity libraryActivity, ApiParams apiParams) {
        this.activity = libraryActivity;
        this.request = apiParams;
    }
}

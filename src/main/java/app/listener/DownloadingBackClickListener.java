/*
 * Click handler that calls the downloading screen's onBackPressed, so the view behaves like the
 * system back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.DownloadingActivity;

public final class DownloadingBackClickListener implements View.OnClickListener {
    public final DownloadingActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public DownloadingBackClickListener(DownloadingActivity downloadingActivity) {
        this.activity = downloadingActivity;
    }
}

/*
 * Only shows a long toast saying the song is already downloaded; DownloadStateObserver2 sets it on
 * the download icon of a row whose download has finished.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.playlist.ToastHelper;

public final class AlreadyDownloadedClickListener implements View.OnClickListener {
    public final Context context;

    public AlreadyDownloadedClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.showLongToast(this.context, "Song already downloaded");
    }
}

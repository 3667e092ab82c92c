/*
 * Click listener for a finished download: a tap only shows a long toast saying the song is already
 * downloaded.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.playlist.ToastHelper;

public final class DownloadedClickListener implements View.OnClickListener {

    public final Context context;

    public DownloadedClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.showLongToast(context, "Song already downloaded");
    }
}

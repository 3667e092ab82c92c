/*
 * Click handler that only shows a long toast saying the song is already downloaded; the clicked
 * view is not used.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.playlist.ToastHelper;

public final class AlreadyDownloadedClickListener2 implements View.OnClickListener {
    public final Context context;

    public AlreadyDownloadedClickListener2(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.showLongToast(this.context, "Song already downloaded");
    }
}

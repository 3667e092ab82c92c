/*
 * Only shows a long toast saying Add to playlist was clicked; it takes no item and changes no
 * state.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.playlist.ToastHelper;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final Context context;

    public AddToPlaylistClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.showLongToast(this.context, "Clicked Add to playlist");
    }
}

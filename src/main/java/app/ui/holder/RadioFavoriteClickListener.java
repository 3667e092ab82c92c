/*
 * Click handler that only shows the long toast "Clicked Radio favorite" through ToastHelper, using
 * the context given at construction.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import app.playlist.ToastHelper;

public final class RadioFavoriteClickListener implements View.OnClickListener {
    public final Context context;

    public RadioFavoriteClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.showLongToast(this.context, "Clicked Radio favorite");
    }
}

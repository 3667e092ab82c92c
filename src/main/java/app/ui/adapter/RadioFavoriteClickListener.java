/*
 * Shows a long toast with a fixed message when a radio row's favorite control is tapped, using the
 * owning adapter's context.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.ToastHelper;

public final class RadioFavoriteClickListener implements View.OnClickListener {
    public final RadioListAdapter adapter;

    public final void onClick(View v) {
        RadioListAdapter this$0 = this.adapter;

        ToastHelper.showLongToast(this$0.context, "Clicked Radio favorite");
    }

    public RadioFavoriteClickListener(RadioListAdapter radioListAdapter) {
        this.adapter = radioListAdapter;
    }

}

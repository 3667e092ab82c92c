/*
 * Adapts a dialog click to DialogClickListener.onClick2, passing the index fixed when the listener
 * was built instead of the one the dialog reports.
 */
package app.playlist;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DialogClickListener listener;
    public final int which;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogClickListener dialogClickListener = this.listener;
        int index = this.which;
        // The fixed 1 is passed as the middle argument on every click.
        dialogClickListener.onClick2(index, 1, dialog);
    }

    public ChoiceClickListener(DialogClickListener dialogClickListener, int which) {
        this.listener = dialogClickListener;
        this.which = which;
    }
}

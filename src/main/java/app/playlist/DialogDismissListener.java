/*
 * Shared DialogClickListener that dismisses the dialog only when its second argument is 1 and does
 * nothing for any other value.
 */
package app.playlist;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;

public final class DialogDismissListener implements DialogClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public DialogDismissListener() {
    }

    @Override
    public final void onClick2(int i, int i2, DialogInterface dialogInterface) {
        if (i2 == 1) {
            dialogInterface.dismiss();
        }
    }
}

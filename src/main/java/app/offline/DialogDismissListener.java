/*
 * Shared click handler that closes a dialog when the which argument is 1 or -1; any other value is
 * ignored, and so is msgType.
 */
package app.offline;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;

public final class DialogDismissListener implements DialogClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick2(int msgType, int which, DialogInterface dialogInterface) {
        if (which == 1) {
            dialogInterface.dismiss();
        }
        if (which == -1) {
            dialogInterface.dismiss();
        }
    }
}

/*
 * A shared DialogClickListener that does nothing, for dialogs that need a listener but whose
 * buttons should trigger no action.
 */
package app.playlist;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;

public final class DummyDialogActionListener implements DialogClickListener {
    public static final DummyDialogActionListener INSTANCE = new DummyDialogActionListener();

    @Override
    public final void onClick2(int tag, int i, DialogInterface dialogInterface) {
    }
}

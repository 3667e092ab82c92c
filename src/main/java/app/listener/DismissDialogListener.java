/*
 * Dialog button handler that only dismisses its own dialog, whatever button index is pressed. One
 * stateless INSTANCE serves every dialog.
 */
package app.listener;

import android.content.DialogInterface;

import ralrorix.taala.android.activity.PurchaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = PurchaseActivity.TAG;
        dialogInterface.dismiss();
    }
}

/*
 * Shared dialog button listener that only dismisses the dialog; it keeps no fields, so one
 * INSTANCE serves every dialog.
 */
package app.listener;

import android.content.DialogInterface;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = PremiumPurchaseActivity.DEFAULT_STATE;
        dialogInterface.dismiss();
    }
}

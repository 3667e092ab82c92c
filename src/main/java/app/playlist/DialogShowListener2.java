/*
 * Recolors the negative button of an AlertDialog once the dialog is shown, using the owning
 * builder's context to resolve the secondary text color.
 */
package app.playlist;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import ralrorix.taala.android.R;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;
    public final DialogHelper.DialogBuilder owner;

    public DialogShowListener2(AlertDialog alertDialog, DialogHelper.DialogBuilder owner) {
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.alertDialog;
        DialogHelper.DialogBuilder dialogBuilder = this.owner;
        // -2 is DialogInterface.BUTTON_NEGATIVE. Dialog buttons exist only after the dialog is
        // shown, which is why this runs in onShow.
        alertDialog.getButton(-2).setTextColor(dialogBuilder.context.getResources().getColor(R.color.text_secondary));
    }
}

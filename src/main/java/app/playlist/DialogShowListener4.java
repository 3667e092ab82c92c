/*
 * Recolors an AlertDialog's negative button with the secondary text color once the dialog is
 * shown.
 */
package app.playlist;

import android.content.Context;
import android.content.DialogInterface;

import ralrorix.taala.android.R;
import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final AlertDialog $dialog;
    public final Context $mContext;

    /**
     * getButton returns buttons only after the dialog is shown, so the color has to be set in this
     * callback; -2 is DialogInterface.BUTTON_NEGATIVE.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.$dialog;
        Context context = this.$mContext;
        dialog.getButton(-2).setTextColor(context.getResources().getColor(R.color.text_secondary));
    }

    public DialogShowListener4(AlertDialog dialog, Context context) {
        this.$dialog = dialog;
        this.$mContext = context;
    }
}

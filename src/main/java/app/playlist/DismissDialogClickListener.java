/*
 * Closes the given AlertDialog when the view it is attached to is clicked. The clicked view itself
 * is ignored.
 */
package app.playlist;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final AlertDialog alertDialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.alertDialog.dismiss();
    }
}

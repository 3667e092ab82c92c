/*
 * Gives the negative button of an AlertDialog the secondary text color once the dialog is shown.
 */
package app.playlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import ralrorix.taala.android.R;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
  public final AlertDialog dialog;
  public final DialogHelper.DialogBuilder owner;

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    AlertDialog dialog = this.dialog;
    DialogHelper.DialogBuilder dialogBuilder = this.owner;

    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    Intrinsics.checkNotNullParameter(dialogBuilder, "this$0");

    // The builder's context must be an Activity; any other context makes this cast throw.
    Activity activity = (Activity) dialogBuilder.context;

    // -2 is DialogInterface.BUTTON_NEGATIVE; AlertDialog.getButton returns null until the dialog
    // has been shown, so the color is set in onShow rather than when the dialog is built.
    Button button = dialog.getButton(-2);
    Resources resources = activity.getResources();
    button.setTextColor(resources.getColor(R.color.text_secondary));
  }

  public DialogShowListener3(AlertDialog alertDialog, DialogHelper.DialogBuilder dialogBuilder) {
    this.dialog = alertDialog;
    this.owner = dialogBuilder;
  }
}

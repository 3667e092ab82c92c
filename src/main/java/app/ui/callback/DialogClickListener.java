/*
 * A dialog click callback that takes two ints and the dialog; DialogDismissListener checks the
 * second int.
 */
package app.ui.callback;

import android.content.DialogInterface;

public interface DialogClickListener
{
    void onClick2(int i, int id, DialogInterface dialog);
}

/*
 * Adapts a platform dialog button click to the app's DialogClickListener. The choice fixed at
 * construction goes in as the first argument and the second is always 0; the button index that
 * Android passes in is ignored.
 */
package app.playlist;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    public final DialogClickListener listener;
    public final int choice;

    public ChoiceClickListener2(DialogClickListener listener, int choice) {
        this.listener = listener;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogClickListener dialogClickListener = this.listener;
        int i2 = this.choice;
        Intrinsics.checkNotNullParameter(dialogClickListener, "$mListener");
        dialogClickListener.onClick2(i2, 0, dialogInterface);
    }
}

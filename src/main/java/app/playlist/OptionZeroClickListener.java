/*
 * Forwards a dialog button press to the builder's DialogClickListener. It passes the builder's
 * limit as the tag and 0 as the choice, matching the listeners that pass 1 and -1.
 */
package app.playlist;

import android.content.DialogInterface;

public final class OptionZeroClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.DialogBuilder owner;

    public OptionZeroClickListener(DialogHelper.DialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.DialogBuilder owner = this.owner;
        owner.listener.onClick2(owner.limit, 0, dialogInterface);
    }
}

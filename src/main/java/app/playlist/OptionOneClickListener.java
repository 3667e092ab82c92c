/*
 * Forwards a dialog button press to the builder's DialogClickListener. It passes the builder's
 * limit as the tag and 1 as the choice, matching the listeners that pass 0 and -1.
 */
package app.playlist;

import android.content.DialogInterface;

public final class OptionOneClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.DialogBuilder owner;

    public OptionOneClickListener(DialogHelper.DialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.DialogBuilder owner = this.owner;
        owner.listener.onClick2(owner.limit, 1, dialogInterface);
    }
}

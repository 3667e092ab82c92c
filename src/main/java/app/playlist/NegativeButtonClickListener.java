/*
 * Forwards a negative-button press to the builder's DialogClickListener. It passes the builder's
 * limit as the tag and -1 as the choice, which sets it apart from the option clicks 0 and 1.
 */
package app.playlist;

import android.content.DialogInterface;

public final class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.DialogBuilder owner;

    public NegativeButtonClickListener(DialogHelper.DialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.DialogBuilder owner = this.owner;
        owner.listener.onClick2(owner.limit, -1, dialogInterface);
    }
}

/*
 * A shared dialog click handler that dismisses the dialog only when the second int argument equals
 * 506. Any other value is ignored.
 */
package app.download;

import android.content.DialogInterface;

import ralrorix.taala.android.offline.DownloadService;

import app.ui.callback.DialogClickListener;

public final class DialogDismissListener implements DialogClickListener
{

    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick2(int i, int i2, DialogInterface dialogInterface) {
        String str = DownloadService.TAG;
        if (i2 == 506) {
            dialogInterface.dismiss();
        }
    }
}

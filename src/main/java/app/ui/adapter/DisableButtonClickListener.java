/*
 * Disables the download view in the binder's holder when clicked, so that view stops taking clicks
 * until something enables it again.
 */
package app.ui.adapter;

import android.view.View;

public final class DisableButtonClickListener implements View.OnClickListener {
    public final DownloadStateBinder binder;

    @Override
    public final void onClick(View view) {
        this.binder.holder.downloadView.setEnabled(false);
    }

    public DisableButtonClickListener(DownloadStateBinder binder) {
        this.binder = binder;
    }
}

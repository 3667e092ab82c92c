/*
 * Disables the download view of the binder's holder when tapped, so further taps on it are
 * ignored.
 */
package app.ui.adapter;

import android.view.View;

public final class EnableClickListener implements View.OnClickListener {
    public final DownloadStateBinder owner;

    public EnableClickListener(DownloadStateBinder downloadStateBinder) {
        this.owner = downloadStateBinder;
    }

    @Override
    public final void onClick(View v) {
        owner.holder.downloadView.setEnabled(false);
    }
}

/*
 * Each click disables the downloadIcon found through the given DownloadStateObserver2's holder,
 * after which that icon stops taking taps.
 */
package app.ui.holder;

import android.view.View;

public final class DisableButtonClickListener implements View.OnClickListener {
    public final DownloadStateObserver2 holder;

    @Override
    public final void onClick(View v) {
        holder.holder.downloadIcon.setEnabled(false);
    }

    public DisableButtonClickListener(DownloadStateObserver2 holder) {
        this.holder = holder;
    }
}

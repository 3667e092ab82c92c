/*
 * On click, disables the download button of the holder that the given DownloadStateObserver refers
 * to, so that button no longer accepts clicks.
 */
package app.ui.holder;

import android.view.View;

public final class DisableButtonClickListener2 implements View.OnClickListener {
    public final DownloadStateObserver observer;

    public DisableButtonClickListener2(DownloadStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onClick(View view) {
        this.observer.holder.downloadButton.setEnabled(false);
    }
}

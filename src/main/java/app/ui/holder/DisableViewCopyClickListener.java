/*
 * On click, sets enabled to false on the download button of the observer's holder, leaving that
 * holder's other views unchanged.
 */
package app.ui.holder;

import android.view.View;

public final class DisableViewCopyClickListener implements View.OnClickListener {
    public final DownloadStateObserver observer;

    public DisableViewCopyClickListener(DownloadStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onClick(View view) {
        this.observer.holder.downloadButton.setEnabled(false);
    }
}

package app.ui.holder;

import android.view.View;

public final class DisableButtonClickListener implements View.OnClickListener {
    public final SongDownloadObserver holder;

    @Override
    public final void onClick(View v) {
        // Only disables the download button. The observer's holder is read at click time.
        holder.holder.downloadButton.setEnabled(false);
    }

    public DisableButtonClickListener(SongDownloadObserver holder) {
        this.holder = holder;
    }
}

package app.ui.holder;

import android.view.View;

public final class ButtonDisableListener implements View.OnClickListener {
    public final SongDownloadObserver holder;

    @Override
    public final void onClick(View view) {
        // Only disables the download button. The observer's holder is read at click time.
        holder.holder.downloadButton.setEnabled(false);
    }

    public ButtonDisableListener(SongDownloadObserver holder) {
        this.holder = holder;
    }
}

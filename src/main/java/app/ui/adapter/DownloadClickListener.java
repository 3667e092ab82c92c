/*
 * Handles a tap on a song row. If the adapter is in selection mode, it first flips that row's
 * selection, then reports the row's current position and its song to the adapter's listener, if
 * one is set.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.music.model.Song;
import app.ui.callback.Flag;
import app.ui.holder.SongHolder;
import ralrorix.taala.android.activity.DownloadingActivity;

public final class DownloadClickListener implements View.OnClickListener {
    public final SongListAdapter toastUtils;
    public final SongHolder songHolder;
    public final Song song;

    public DownloadClickListener(SongListAdapter toastUtils, SongHolder songHolder, Song song) {
        this.toastUtils = toastUtils;
        this.songHolder = songHolder;
        this.song = song;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SongListAdapter toastUtils = this.toastUtils;
        RecyclerView.ViewHolder holder = this.songHolder;
        if (toastUtils.hasSelection) {
            toastUtils.toggleSelection(holder.getAdapterPosition());
        }
        Flag flag = toastUtils.listener;
        if (flag != null) {
            // The listener must be a DownloadingCallback here; any other Flag implementation makes
            // this cast throw ClassCastException.
            DownloadingActivity.DownloadingCallback callback = (DownloadingActivity.DownloadingCallback) flag;
            callback.onItemClick(holder.getAdapterPosition(), song);
        }
    }
}

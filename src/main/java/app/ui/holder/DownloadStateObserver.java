/*
 * Keeps a song row's download button in step with the download records that an Rx stream emits.
 * Each onNext list is walked in order, and every non-null record with a handled status sets the
 * icon and the click listener, so the last handled record wins. When there is no non-null record,
 * the button falls back to the primary download icon. onSubscribe stores the Disposable that
 * onComplete later disposes.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tonyodev.fetch2.Download;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ralrorix.taala.android.R;

import app.music.model.Song;

public class DownloadStateObserver implements Observer {
    @Override
    public void onNext(Object o) {
        List<Download> downloads = (List<Download>) o;
        // Set by the first non-null record even when its status is one of the skipped ones, so
        // such a list leaves the button as it was instead of resetting it.
        boolean isPresent = false;

        for (Download download : downloads) {
            if (download == null) {
                continue;
            } else {
                isPresent = true;
            }

            ImageView button;
            View.OnClickListener listener;
            // cases are ordinals of the download's status
            switch (download.getStatus().ordinal()) {
                // These statuses leave the button untouched and move on to the next record.
                case 0:
                case 5:
                case 7:
                case 8:
                case 9:
                    continue;

                // The three cases that end in break share the setOnClickListener call after the
                // switch; the other cases set their own listener and continue.
                case 1:
                    holder.downloadButton.setImageResource(R.drawable.ic_download_queue);
                    button = holder.downloadButton;
                    listener = new DisableButtonClickListener2(this);
                    break;

                case 2:
                    // The drawable must be an AnimationDrawable for the cast to succeed, and start
                    // is needed for its frames to run.
                    holder.downloadButton.setImageResource(R.drawable.animation_download_progress);
                    ((AnimationDrawable) holder.downloadButton.getDrawable()).start();
                    button = holder.downloadButton;
                    listener = new DisableViewClickListener(this);
                    break;

                case 3:
                    holder.downloadButton.setImageResource(R.drawable.ic_download_paused);
                    button = holder.downloadButton;
                    listener = new DisableViewCopyClickListener(this);
                    break;

                case 4:
                    holder.downloadButton.setImageResource(R.drawable.ic_download_complete);
                    holder.downloadButton.setOnClickListener(new AlreadyDownloadedClickListener2(context));
                    continue;

                case 6:
                    holder.downloadButton.setImageResource(R.drawable.ic_download_failed);
                    // The failed record itself is handed to the listener, together with the
                    // context and the song.
                    holder.downloadButton.setOnClickListener(new DownloadToggleClickListener(this, download, context, song));
                    continue;

                // Any status ordinal not listed above shows the primary icon.
                default:
                    holder.downloadButton.setImageResource(R.drawable.ic_download_primary);
                    holder.downloadButton.setOnClickListener(new PlayClickListener2(this, context, song));
                    continue;
            }
            button.setOnClickListener(listener);
        }

        // Reached for an empty list or for one holding only nulls, such as [null], and either
        // gives the primary icon with PlayOrOpenClickListener.
        if (!isPresent) {
            try {
                holder.downloadButton.setImageResource(R.drawable.ic_download_primary);
                holder.downloadButton.setOnClickListener(new PlayOrOpenClickListener(this, context, song));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final SongViewHolder holder;
    public final Context context;
    public final Song song;
    public Disposable disposable;

    public DownloadStateObserver(SongViewHolder holder, Context context, Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }

    @Override
    public void onComplete() {
        // Uses the handle stored by onSubscribe, so onSubscribe must have run before this.
        disposable.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onError(Throwable ex) {
        ex.printStackTrace();
    }
}

/*
 * Observes lists of downloads for one song and sets that row's download icon and click action to
 * match. onSubscribe keeps the Disposable, onNext redraws the button for each emission, and
 * onComplete disposes the subscription. Each click listener it installs gets this binder, and
 * through it the holder, context and song.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tonyodev.fetch2.Download;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import ralrorix.taala.android.R;
import app.music.model.Song;

public class DownloadStateBinder implements Observer {
    public Disposable disposable;

    public final SongAdapter.SongViewHolder holder;
    public final Song song;
    public final Context context;

    public DownloadStateBinder(SongAdapter.SongViewHolder holder, Context ctx, Song s) {
        this.holder = holder;
        context = ctx;
        song = s;
    }

    /**
     * Kept so that onComplete() can call dispose() on it, so onSubscribe() must arrive before
     * onComplete().
     */
    @Override
    public void onSubscribe(Disposable subscription) {
        disposable = subscription;
    }

    @Override
    public void onComplete() {
        disposable.dispose();
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void onNext(Object data) {
        // Every non-null download overwrites the icon and listener, so when there are several, the
        // last one wins; an empty list or a list of only nulls falls through to the default below.
        boolean found = false;
        Iterator<Download> it = ((List<Download>) data).iterator();
        while (it.hasNext()) {
            Download download = it.next();
            if (download != null) {
                found = true;
                // The status ordinal picks the icon and the click action
                switch (download.getStatus().ordinal()) {
                    // Ordinals 1 and 3 show the queued and paused icons, 2 the progress animation,
                    // 4 the complete icon with an already-downloaded toast, and 6 the failed icon
                    // with a listener that receives the download itself; any other value shows the
                    // plain download icon.
                    case 1:
                        holder.downloadView.setImageResource(R.drawable.ic_download_queue);
                        holder.downloadView.setOnClickListener(new DisableButtonClickListener(this));
                        break;
                    case 2:
                        // This resource must be an AnimationDrawable, because the cast right after
                        // setImageResource starts it; any other drawable type throws
                        // ClassCastException.
                        holder.downloadView.setImageResource(R.drawable.animation_download_progress);
                        ((AnimationDrawable) holder.downloadView.getDrawable()).start();
                        holder.downloadView.setOnClickListener(new EnableClickListener(this));
                        break;
                    case 3:
                        holder.downloadView.setImageResource(R.drawable.ic_download_paused);
                        holder.downloadView.setOnClickListener(new DisableButtonClickListener2(this));
                        break;
                    case 4:
                        holder.downloadView.setImageResource(R.drawable.ic_download_complete);
                        holder.downloadView.setOnClickListener(new DownloadedClickListener(context));
                        break;
                    case 6:
                        holder.downloadView.setImageResource(R.drawable.ic_download_failed);
                        holder.downloadView.setOnClickListener(new PlayQueueClickListener(this, download, context, song));
                        break;
                    default:
                        holder.downloadView.setImageResource(R.drawable.ic_download_primary);
                        holder.downloadView.setOnClickListener(new StartDownloadClickListener(this, context, song));
                        break;
                }
            }
        }
        // With no download for the song, the plain download icon is shown and a tap goes to
        // PlaySongClickListener.
        if (!found) {
            try {
                holder.downloadView.setImageResource(R.drawable.ic_download_primary);
                holder.downloadView.setOnClickListener(new PlaySongClickListener(this, context, song));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

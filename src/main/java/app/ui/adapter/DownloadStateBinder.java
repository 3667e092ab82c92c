package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;

import ralrorix.taala.android.R;
import a.a.a.c;
import app.music.model.Song;

/**
 * Observer for one song row's download lookup. It sets the download button's icon and click action
 * from the download status.
 */
public class DownloadStateBinder implements m.c.m_2 {
    public m.c.s.b disposable;

    public final SongAdapter.SongViewHolder holder;
    public final Song song;
    public final Context context;

    public DownloadStateBinder(SongAdapter.SongViewHolder holder, Context ctx, Song s) {
        this.holder = holder;
        context = ctx;
        song = s;
    }

    /**
     * Kept so that a() can call t() on it, so c() must arrive before a().
     */
    @Override
    public void c(m.c.s.b subscription) {
        disposable = subscription;
    }

    @Override
    public void a() {
        disposable.t();
    }

    @Override
    public void b(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void e(Object data) {
        boolean found = false;
        // data must be a List of c. Every non-null entry rewrites the button, so with several
        // entries the last non-null one wins.
        Iterator<c> it = ((List<c>) data).iterator();
        while (it.hasNext()) {
            c download = it.next();
            if (download != null) {
                found = true;
                // The status ordinal picks the icon and the click action
                switch (download.j().ordinal()) {
                    // Ordinals 0, 5 and any unlisted value fall to the default branch.
                    case 1:
                        holder.downloadButton.setImageResource(R.drawable.ic_download_queue);
                        holder.downloadButton.setOnClickListener(new DisableButtonClickListener(this));
                        break;
                    case 2:
                        holder.downloadButton.setImageResource(R.drawable.animation_download_progress);
                        ((AnimationDrawable) holder.downloadButton.getDrawable()).start();
                        holder.downloadButton.setOnClickListener(new EnableClickListener(this));
                        break;
                    case 3:
                        holder.downloadButton.setImageResource(R.drawable.ic_download_paused);
                        holder.downloadButton.setOnClickListener(new DisableButtonClickListener2(this));
                        break;
                    case 4:
                        holder.downloadButton.setImageResource(R.drawable.ic_download_complete);
                        holder.downloadButton.setOnClickListener(new DownloadedClickListener(context));
                        break;
                    case 6:
                        holder.downloadButton.setImageResource(R.drawable.ic_download_failed);
                        holder.downloadButton.setOnClickListener(new PlayQueueClickListener(this, download, context, song));
                        break;
                    default:
                        holder.downloadButton.setImageResource(R.drawable.ic_download_primary);
                        holder.downloadButton.setOnClickListener(new StartDownloadClickListener(this, context, song));
                        break;
                }
            }
        }
        // An empty list, or one holding only nulls, shows the default icon. Its click action is
        // PlaySongClickListener, not the StartDownloadClickListener used by the default case.
        if (!found) {
            try {
                holder.downloadButton.setImageResource(R.drawable.ic_download_primary);
                holder.downloadButton.setOnClickListener(new PlaySongClickListener(this, context, song));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

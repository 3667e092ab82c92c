/*
 * RxJava observer that keeps one song row's download icon in step with the download lists it
 * receives. Each onNext gets a list of Fetch Download objects, and for every non-null entry the
 * status chooses an icon and a click listener. An empty list, or a list holding only nulls, falls
 * back to the default download icon. The listeners it installs are given this observer, so they
 * can reach the row and the song through its final fields. onSubscribe stores the subscription
 * that onComplete later disposes.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.tonyodev.fetch2.Download;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.music.model.Song;

import ralrorix.taala.android.R;

public class DownloadStateObserver2 implements Observer {
    public final SongHolder holder;
    public final Context context;
    public final Song song;

    public Disposable disposable;

    public DownloadStateObserver2(SongHolder holder, Context context, Song song) {
        this.holder = holder;
        this.context = context;
        this.song = song;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Object downloads) {
        boolean found = false;

        // The raw Observer type delivers Object, so the cast assumes each emission is a List of
        // Download. When a list has several non-null entries, each one overwrites the icon and
        // listener, so the last one decides what the row shows.
        for (Download download : (List<Download>) downloads){
            if (download != null){
                found = true;
                // the status ordinal picks the icon and the click action
                switch (download.getStatus().ordinal()){
                    case 1:
                        holder.downloadIcon.setImageResource(R.drawable.ic_download_queue);
                        holder.downloadIcon.setOnClickListener(new ButtonDisableListener(this));;
                        break;
                    case 2:
                        holder.downloadIcon.setImageResource(R.drawable.animation_download_progress);
                        // An animation-list resource set this way yields an AnimationDrawable, and
                        // it only plays after start() is called.
                        AnimationDrawable drawable = ((AnimationDrawable)holder.downloadIcon.getDrawable());
                        drawable.start();
                        holder.downloadIcon.setOnClickListener(new DisableButtonClickListener(this));;
                        break;
                    case 3:
                        holder.downloadIcon.setImageResource(R.drawable.ic_download_paused);
                        holder.downloadIcon.setOnClickListener(new ButtonDisableOnClickListener(this));;
                        break;
                    case 4:
                        holder.downloadIcon.setImageResource(R.drawable.ic_download_complete);
                        holder.downloadIcon.setOnClickListener(new AlreadyDownloadedClickListener(context));;
                        break;
                    case 6:
                        holder.downloadIcon.setImageResource(R.drawable.ic_download_failed);
                        holder.downloadIcon.setOnClickListener(new DownloadRetryClickListener(this, download, context, song));
                        break;
                    // Any ordinal not listed here, including 0 and 5, gets the plain download icon
                    // and the song menu listener.
                    default:
                        holder.downloadIcon.setImageResource(R.drawable.ic_download_secondary);
                        holder.downloadIcon.setOnClickListener(new SongMenuClickListener(this, context, song));
                        break;
                }
            }
        }

        // Reached when the list is empty or holds only nulls.
        if (!found) {
            holder.downloadIcon.setImageResource(R.drawable.ic_download_secondary);
            holder.downloadIcon.setOnClickListener(new SongActionClickListener(this, context, song));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        // Called on completion; it uses the subscription stored by onSubscribe.
        disposable.dispose();
    }
}

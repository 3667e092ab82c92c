/*
 * RxJava observer that loads the download queue into the downloading screen. onSubscribe stores
 * the Disposable. onNext receives a DownloadDatabase, turns every queued row into a Song appended
 * to the activity's songs list, and closes the cursor and database. onComplete disposes the
 * subscription, closes the constructor's database and posts a refresh to the UI thread, while
 * onError only logs and closes that database.
 */
package app.listener;

import android.database.Cursor;

import java.util.ArrayList;

import app.download.DownloadDatabase;
import app.music.model.Song;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ralrorix.taala.android.activity.DownloadingActivity;

public class DownloadedSongsSubscriber implements Observer {
    public final DownloadingActivity activity;
    public final DownloadDatabase database;
    /**
     * Set by onSubscribe and read by onComplete.
     */
    public Disposable subscription;

    public DownloadedSongsSubscriber(DownloadingActivity activity, DownloadDatabase database) {
        this.activity = activity;
        this.database = database;
    }

    @Override
    public void onNext(Object obj) {
        DownloadDatabase downloadDatabase = (DownloadDatabase) obj;
        downloadDatabase.enableForeignKeys();
        Cursor data = downloadDatabase.queryDownloadQueue();
        // An empty cursor is already after last once moveToFirst has run, so an empty queue adds
        // no songs.
        data.moveToFirst();
        while (!data.isAfterLast()) {
            ArrayList<Song> arrayList = this.activity.songs;
            // Only the stored queue columns are read. Every other Song field gets a fixed default
            // such as an empty string, 0, false or null, plus the literal "track".
            Song song = new Song(data.getInt(data.getColumnIndex("songId")), data.getString(data.getColumnIndex("songName")), data.getString(data.getColumnIndex("songNameEn")), data.getString(data.getColumnIndex("albumID")), data.getString(data.getColumnIndex("albumName")), data.getString(data.getColumnIndex("albumNameEn")), data.getString(data.getColumnIndex("singers")), data.getString(data.getColumnIndex("singersEN")), data.getString(data.getColumnIndex("music")), data.getString(data.getColumnIndex("musicEN")), data.getString(data.getColumnIndex("lyricist")), data.getString(data.getColumnIndex("lyricistEN")), "", "", data.getString(data.getColumnIndex("fileURL")), data.getString(data.getColumnIndex("albumThumb")), data.getString(data.getColumnIndex("albumArt")), "0", 0, false, false, "", "", "", "track", 0, 0, 0, 0L, "", "", "", 0, 0, false, "", "", "", "0", 0, "", "0", (Integer) null);
            arrayList.add(song);
            data.moveToNext();
        }
        data.close();
        downloadDatabase.close();
    }

    @Override
    public void onComplete() {
        // Relies on onSubscribe having stored the subscription first. Otherwise this throws
        // NullPointerException.
        this.subscription.dispose();
        this.database.close();
        // runOnUiThread makes the refresh run on the main thread, whichever thread completes the
        // stream.
        this.activity.runOnUiThread(new DownloadsRefreshRunnable(this));
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        this.database.close();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.subscription = disposable;
    }
}

/*
 * A Fetch enqueue-success callback for a song. It records the captured request's Fetch id in
 * DownloadDatabase under the song's id string, then logs the enqueued url and the captured tag.
 */
package app.download;

import com.tonyodev.fetch2.Request;

import com.tonyodev.fetch2core.Func;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import app.music.model.Song;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class SongEnqueuedListener implements Func {
    public final DownloadDatabase playlist;

    public final Song song;

    public final Request download;

    @Override
    public final void call(Object obj) {
        DownloadDatabase playlistDb = this.playlist;
        Song song = this.song;
        Request download = this.download;
        Request continueDownload = (Request) obj;
        String str = DownloadService.TAG;
        // The stored id comes from the request given to the constructor, not from the callback
        // argument. The logged url, however, comes from the argument.
        playlistDb.updateFetchId(song.getSongIdString(), download.getId());
        App app = App.instance;
        AppLogger.logObject(DownloadService.TAG,
                AppStrings.newBuilder("SongEnqueued : ")
                .append(continueDownload.getUrl()).append(" | ").
                        append(download.getTag()).toString()
        );
    }

    public SongEnqueuedListener(DownloadDatabase downloadDatabase, Song song, Request myDownload) {
        this.playlist = downloadDatabase;
        this.song = song;
        this.download = myDownload;
    }
}

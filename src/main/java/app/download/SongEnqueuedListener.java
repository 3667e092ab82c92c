package app.download;

import a.a.a.r_2;

import a.a.b.m_2;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import app.music.model.Song;
import app.playlist.AppLogger;

/**
 * Runs on enqueue: stores the captured download's fetch id for the song, then logs both downloads.
 */
public final class SongEnqueuedListener implements m_2 {
    public final DownloadDatabase playlist;

    public final Song song;

    public final r_2 download;

    @Override
    public final void a(Object obj) {
        DownloadDatabase playlistDb = this.playlist;
        Song song = this.song;
        r_2 download = this.download;
        r_2 continueDownload = (r_2) obj;
        String str = DownloadService.TAG;
        // The id comes from the captured download's l, not from the callback object, keyed by the
        // song's string id.
        playlistDb.updateFetchId(song.getSongIdString(), download.l);
        App app = App.instance;
        AppLogger.logObject(DownloadService.TAG,
                a.b.b.a.a_2.p("SongEnqueued : ")
                .append(continueDownload.m).append(" | ").
                        append(download.g).toString()
        );
    }

    public SongEnqueuedListener(DownloadDatabase downloadDatabase, Song song, r_2 myDownload) {
        this.playlist = downloadDatabase;
        this.song = song;
        this.download = myDownload;
    }
}

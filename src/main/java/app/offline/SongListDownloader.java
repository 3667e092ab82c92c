package app.offline;

import java.util.ArrayList;

import o.k_2;
import o.n.b.l_2;
import o.n.c.f;
import o.n.c.g;

import app.listener.PlayerBaseActivity;

/**
 * Starts the download service for the list it receives, using the same mask 28 as startDownload.
 */
public final class SongListDownloader extends g implements l_2 {
    public final PlayerBaseActivity context;

    public SongListDownloader(PlayerBaseActivity playerBaseActivity) {
        super(1);
        this.context = playerBaseActivity;
    }

    @Override
    public Object c(Object obj) {
        ArrayList list = (ArrayList) obj;
        f.f(list, "mDownloadingSongDataList");
        // Mask 28 sets bits 4, 8 and 16: a new Playlist, status NONE and sync off.
        OfflineUtils.startDownloadService(this.context, list, null, null, false, 28);
        return k_2.a;
    }
}

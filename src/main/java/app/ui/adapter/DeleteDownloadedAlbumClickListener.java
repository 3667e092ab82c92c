/*
 * Deletes every downloaded song of one album when its delete control is tapped. With no network it
 * only shows a toast. Otherwise it walks the album's song rows in the download database, removes
 * each download and its row, lowers the album and playlist song counts, then drops the album from
 * the adapter and queues a server request.
 */
package app.ui.adapter;

import android.database.Cursor;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

import app.util.AppStrings;
import app.download.DownloadDatabase;
import app.music.model.Album;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import api.ApiParams;
import api.RequestManager;
import ralrorix.taala.android.singleton.App;

public final class DeleteDownloadedAlbumClickListener implements View.OnClickListener {

    public final OfflineAlbumAdapter adapter;
    public final Album album;
    public final int position;

    public DeleteDownloadedAlbumClickListener(OfflineAlbumAdapter adapter, int pos, Album alb) {
        this.adapter = adapter;
        position = pos;
        album = alb;
    }

    @Override
    public final void onClick(View view) {
        OfflineAlbumAdapter adapter = this.adapter;
        int pos = position;
        Album alb = album;
        Objects.requireNonNull(adapter);
        if (!MusicUtils.isNetworkAvailable()) {
            ToastHelper.showLongToast(adapter.context, "No internet connection");
            return;
        }
        // Built before the local deletion and holds only the user's rguid and a millisecond
        // timestamp; a put failure is logged and the request is still sent with whatever was
        // added.
        JSONObject jObjRequest = new JSONObject();
        try {
            jObjRequest.put("userId", UserPrefs.getRguid());
            jObjRequest.put("rnd", Calendar.getInstance().getTimeInMillis());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        DownloadDatabase db = AppStrings.getDownloadDatabase();
        Cursor cursorSongs = db.querySongsWhere("albumID", alb.albumId);
        AppLogger.logDebug("deleteSelectedDownloaded albumTitle", alb.albumName);
        // For each song row, the download is deleted by its fetchId, its OfflineSongsTable row is
        // removed, and the song counts of its album and playlist are decremented. An empty cursor
        // goes straight to close.
        if (cursorSongs.moveToFirst()) {
            while (!cursorSongs.isAfterLast()) {
                App.instance.getMusicFetch().delete(cursorSongs.getInt(cursorSongs.getColumnIndex("fetchId")));
                AppLogger.logDebug("deleteSelectedDownloadedSongs FETCH_ID", cursorSongs.getInt(cursorSongs.getColumnIndex("fetchId")));
                db.deleteWhere("OfflineSongsTable", "songId", cursorSongs.getString(cursorSongs.getColumnIndex("songId")));
                db.decrementSongCount("OfflineAlbumsTable", "albumID", cursorSongs.getString(cursorSongs.getColumnIndex("albumID")));
                db.decrementSongCount("OfflinePlaylistsTable", "playlistId", cursorSongs.getString(cursorSongs.getColumnIndex("playlistId")));
                cursorSongs.moveToNext();
            }
        }
        cursorSongs.close();
        // The position was fixed when the listener was made; -1 or an index past the current size
        // skips the list update, for example after earlier removals have shrunk the list.
        if (pos != -1 && pos < adapter.albums.size()) {
            adapter.albums.remove(pos);
            adapter.notifyItemRemoved(pos);
            // Asks the RecyclerView to rebind the rows from pos onward, whose positions have
            // shifted down by one.
            adapter.notifyItemRangeChanged(pos, adapter.getItemCount());
            adapter.listener.onError(pos, "Album");
        }
        db.close();
        try {
            ApiParams params = new ApiParams(0, "https://www.music-service.example/elastic/download_song_delete_list.php", String.class, true);
            params.addParam("request", jObjRequest.toString());
            params.errorListener = new DownloadCallbackListener(adapter, params);
            RequestManager.getInstance().add2(params, "API_DELETE_SONG_FROM_SERVER");
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}

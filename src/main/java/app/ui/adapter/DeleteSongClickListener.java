/*
 * Deletes one downloaded song when its delete control is tapped. With a network it removes each
 * matching download database row and its fetch download, decrements counts in the offline album
 * and playlist tables, drops the row from the owning OfflineSongAdapter, then queues a server
 * request; without one it only shows a toast. The local removal happens before the request is sent
 * and does not depend on its outcome. Server errors go to a ResponseHandler bound to the adapter,
 * and success goes to the shared DeleteSongResponseListener.
 */
package app.ui.adapter;

import android.database.Cursor;
import android.view.View;

import java.util.Calendar;

import org.json.JSONObject;

import app.download.DownloadDatabase;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import api.ApiParams;
import api.RequestManager;

import app.util.AppStrings;
import ralrorix.taala.android.singleton.App;

public final class DeleteSongClickListener implements View.OnClickListener {
    public final OfflineSongAdapter owner;
    /**
     * Adapter position of the song's row; -1 skips the list update.
     */
    public final int position;
    public final Song song;

    public DeleteSongClickListener(OfflineSongAdapter offlineSongAdapter, int i2, Song song2) {
        this.owner = offlineSongAdapter;
        this.position = i2;
        this.song = song2;
    }

    @Override
    public final void onClick(View v) {
        if (MusicUtils.isNetworkAvailable()) {
            // Request body: the user id plus the current time as rnd; if building it throws, the
            // error is logged and the request still goes out with whatever was added.
            JSONObject object = new JSONObject();
            try {
                object.put("userId", UserPrefs.getUserId());
                object.put("rnd", Calendar.getInstance().getTimeInMillis());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            DownloadDatabase db = AppStrings.getDownloadDatabase();
            // Rows matching this song id; each row's fetchId, albumID and playlistId drive the
            // deletes below.
            Cursor cursor = db.querySongsWhere("songId", song.getSongIdString());
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    App.instance.getMusicFetch().delete(cursor.getInt(cursor.getColumnIndex("fetchId")));
                    AppLogger.log("deleteSelectedDownloadedSongs FETCH_ID",
                            cursor.getInt(cursor.getColumnIndex("fetchId")));
                    db.deleteWhere("OfflineSongsTable", "songId", cursor.getString(cursor.getColumnIndex("songId")));
                    db.decrementSongCount("OfflineAlbumsTable", "albumID", cursor.getString(cursor.getColumnIndex("albumID")));
                    db.decrementSongCount("OfflinePlaylistsTable", "playlistId", cursor.getString(cursor.getColumnIndex("playlistId")));
                    AppLogger.log("deleteSelectedDownloaded songTitle",
                            cursor.getString(cursor.getColumnIndex("songName")));
                    // The bounds check keeps remove from throwing when position is -1 or past the
                    // end of the list.
                    if (position != -1 && position < owner.songs.size()) {
                        owner.songs.remove(position);
                        owner.notifyItemRemoved(position);
                        int itemCount = owner.getItemCount();
                        // Rows after the removed one shift up and their listeners hold old
                        // positions, so they are rebound: with 10 songs and position 3, 9 remain
                        // and positions 3 to 8 are refreshed.
                        owner.notifyItemRangeChanged(position, itemCount - position);
                        owner.listener.onError(position, "Song");
                    }
                    cursor.moveToNext();
                }
            }
            // Cursor and database are closed before the network call is queued.
            cursor.close();
            db.close();
            try {
                ApiParams request = new ApiParams<>(0, "https://www.app-backend.example/elastic/download_song_delete_list.php",
                        String.class, true);
                request.addParam("request", object.toString());
                request.errorListener = new ResponseHandler(owner, request);
                request.responseListener = DeleteSongResponseListener.INSTANCE;
                RequestManager.getInstance().add2(request, "API_DELETE_SONG_FROM_SERVER");
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            ToastHelper.showLongToast(owner.context, "No internet connection");
        }
    }
}

/*
 * Runs a background service that takes a batch of songs handed over through a shared queue holder,
 * stores them in a local download queue table, and downloads them one at a time: the audio through
 * the music fetch client and the album art through the image fetch client. onHandleIntent fills
 * the queue table and calls loadQueueAndDownload, which picks the next queued row and enqueues its
 * requests. The registered listener then saves each finished song into the offline tables,
 * broadcasts its status and calls loadQueueAndDownload again, so the chain continues until the
 * queue is empty. One foreground notification with id 2002 shows progress throughout, and the
 * static instance, syncFlag and listenerRegistered fields are shared by these callbacks and the
 * static helpers.
 */
package ralrorix.taala.android.offline;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.singleton.App;

import app.listener.PlayerBaseActivity;
import app.music.model.Playlist;
import app.music.model.Song;
import api.ApiParams;
import api.RequestManager;
import app.download.ApiErrorListener;
import app.download.DialogDismissListener;
import app.download.DownloadDatabase;
import app.download.DownloadErrorListener;
import app.download.ImageEnqueueErrorListener;
import app.download.ImageEnqueuedListener;
import app.download.JsonResponseListener;
import app.download.ListEnqueueListener;
import app.download.PlaylistImageEnqueuedListener;
import app.download.PlaylistImageErrorListener;
import app.download.SongEnqueueErrorListener;
import app.download.SongEnqueuedListener;
import app.download.StringResponseListener;
import app.offline.OfflineUtils;
import app.playlist.AppLogger;
import app.playlist.DateUtils;
import app.playlist.DialogHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

/**
 * IntentService handles each start intent on one worker thread in turn, so onHandleIntent runs for
 * one batch at a time; later downloads continue through the fetch listener callbacks.
 */
public class DownloadService extends IntentService {

    public static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Working copy of the incoming batch for one intent; onHandleIntent clears it, refills it from
     * the holder, drops songs already queued and then inserts the rest.
     */
    public final ArrayList<Song> songQueue = new ArrayList<>();
    /**
     * Supplies the playlist id, name, image and user name bound into queue rows for non-synced
     * songs, and the cover image cached per batch; it is public and only read in this class.
     */
    public Playlist downloadParams = new Playlist();
    /**
     * Set in the constructor; showProgressNotification calls startForeground on it, so that static
     * method needs a constructed service first.
     */
    public static DownloadService instance;
    /**
     * Read from the "sync_flag" extra on each intent; it decides the value of queue column 29 and
     * whether playlist songs keep their own source id.
     */
    public static boolean syncFlag = false;
    /**
     * Keeps downloadListener from being added twice to the music fetch client; it is reset to
     * false when the queue drains and the listener is removed.
     */
    public static boolean listenerRegistered = false;

    public DownloadService() {
        // Names the worker thread that IntentService creates for onHandleIntent.
        super("DownloadService");
        instance = this;
    }

    /**
     * Builds and posts the single download notification (id 2002) and promotes the service to the
     * foreground with it. When removeNotification is true the notification becomes dismissible,
     * gets the default notification sound and the default ringtone is also played directly;
     * otherwise it stays ongoing. Example: progress 3,000,000 with max 6,000,000 shows a
     * half-filled bar.
     */
    public static void showProgressNotification(String songTitle, String text, int progress, int max, boolean removeNotification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.instance, "channel.local.download.progress");
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there; FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        int flags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
        Intent intent = new Intent(App.instance, DownloadingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(App.instance, 0, intent, flags);
        builder.setContentTitle(songTitle);
        builder.setContentText(text);
        // Callers pass max 0 and progress 0 for the "Downloading..." and "Downloads Completed"
        // states, which shows no progress bar at all.
        builder.setProgress(max, progress, false);
        builder.setSmallIcon(R.drawable.img_notification_small);
        builder.setAutoCancel(true);
        builder.setColor(App.instance.getResources().getColor(R.color.colorAccent));
        builder.setContentIntent(pendingIntent);
        Notification notification;
        if (removeNotification) {
            builder.setOngoing(false);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
            // A failure to play the ringtone is only printed, so the notification below is still
            // posted.
            try {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(App.instance, notificationUri);
                ringtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            builder.setOngoing(true);
        }
        notification = builder.build();
        // Using the same id for startForeground and notify makes each call update one notification
        // in place rather than add another.
        instance.startForeground(2002, notification);
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(2002, notification);
    }

    /**
     * Takes the first row returned by queryNextDownload and, when more than 40 MB of internal
     * storage is free, enqueues its audio and art downloads; with too little space it shows a
     * dialog and enqueues nothing. With no row left it unregisters the listener and posts the
     * final notification. It runs once per intent and again after every completed or failed
     * download, which makes the downloads run one after another.
     */
    public final void loadQueueAndDownload() {
        //get service queue
        DownloadDatabase database = new DownloadDatabase();
        database.open();
        Cursor query = database.queryNextDownload();
        // An empty cursor means the queue is drained and control goes to the else branch below.
        if (query.getCount() > 0 && query.moveToFirst()) {
            int fetchId = query.getInt(query.getColumnIndex("fetchId"));
            // Only the queued text columns fill the Song; the trailing arguments are constant
            // defaults, not values from the row.
            Song song = new Song(query.getInt(query.getColumnIndex("songId")),
                    query.getString(query.getColumnIndex("songName")),
                    query.getString(query.getColumnIndex("songNameEn")),
                    query.getString(query.getColumnIndex("albumID")),
                    query.getString(query.getColumnIndex("albumName")),
                    query.getString(query.getColumnIndex("albumNameEn")),
                    query.getString(query.getColumnIndex("singers")),
                    query.getString(query.getColumnIndex("singersEN")),
                    query.getString(query.getColumnIndex("music")),
                    query.getString(query.getColumnIndex("musicEN")),
                    query.getString(query.getColumnIndex("lyricist")),
                    query.getString(query.getColumnIndex("lyricistEN")),
                    query.getString(query.getColumnIndex("artists")),
                    query.getString(query.getColumnIndex("artistsEN")),
                    query.getString(query.getColumnIndex("fileURL")),
                    query.getString(query.getColumnIndex("albumThumb")),
                    query.getString(query.getColumnIndex("albumArt")), "0", 0, false, false, "", "", "",
                    "track", 0, 0, 0, 0L, "", "", "", 0, 0, false, "", "",
                    "", "0", 0, "", "0", null);

            // Checking space
            long availableMemoryIntenalDevice = Environment.getDataDirectory().getUsableSpace();
            // Bytes become whole megabytes by two integer divisions: 52,428,800 bytes gives 50,
            // which passes the check; exactly 40 MB or less does not.
            long internalDiskFreeSize = availableMemoryIntenalDevice / 1024 / 1024;
            boolean createQueue = internalDiskFreeSize > 40;
            if (createQueue) {
                // Rows are inserted with fetchId -1, meaning no fetch download exists yet; any
                // other value is an earlier attempt, so the row is reset to -1 and that download
                // is removed and deleted from the fetch client before a new one starts.
                if (fetchId != -1) {
                    database.updateFetchId(song.getSongIdString(), -1);
                    App.instance.getMusicFetch().remove(fetchId);
                    App.instance.getMusicFetch().delete(fetchId);
                }

                // The tag carries the title shown in notifications, and the group and identifier
                // both carry the songId, which onError and saveCompletedSong use to find the queue
                // row again.
                Request musicRequest = new Request(MusicUtils.buildDownloadUrl(song.mediaUrl, song.encrypted),
                        OfflineUtils.getMusicPath(song.getSongIdString()));
                musicRequest.setTag(song.songTitle);
                musicRequest.setGroupId(song.songId);
                musicRequest.setIdentifier(song.songId);
                // REPLACE_EXISTING makes the audio download again even when a matching request is
                // already known to the fetch client.
                musicRequest.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);
                App.instance.getMusicFetch().enqueue(musicRequest, new SongEnqueuedListener(database, song, musicRequest), new SongEnqueueErrorListener(musicRequest));

                // Art is saved under the albumId, so songs of one album share one image file;
                // DO_NOT_ENQUEUE_IF_EXISTING skips it when that request already exists.
                Request imageRequest = new Request(song.albumArt, OfflineUtils.getImagePath(song.albumId));
                imageRequest.setTag(song.songTitle);
                imageRequest.setGroupId(song.songId);
                imageRequest.setIdentifier(song.songId);
                imageRequest.setEnqueueAction(EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING);
                App.instance.getImageFetch().enqueue(imageRequest, new ImageEnqueuedListener(imageRequest), new ImageEnqueueErrorListener(imageRequest));
            } else {
                // Nothing is enqueued here and the listener stays registered, so the chain stops
                // until another intent calls loadQueueAndDownload.
                DialogDismissListener listener = DialogDismissListener.INSTANCE;
                DialogHelper.showDialog(App.instance, 506,
                        App.instance.getResources().getString(R.string.not_enough_space),
                        App.instance.getResources().getString(R.string.not_enough_space_title),
                        App.instance.getResources().getString(R.string.ok), listener,
                        "", "");
            }
        } else {
            // No more songs in queue
            try {
                // The completed downloads are handed to ListEnqueueListener; the listener is then
                // removed and the flag reset so the next intent registers it again.
                App.instance.getMusicFetch().getDownloadsWithStatus(Status.COMPLETED, new ListEnqueueListener(this));
                App.instance.getMusicFetch().removeListener(downloadListener);
                listenerRegistered = false;
                showProgressNotification("Downloads Completed", "", 0, 0, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both branches reach here, so the cursor and database are closed whether or not a
        // download was started.
        query.close();
        database.close();
    }

    /**
     * Builds the playlist cover request, saved under the playlist's permaId and tagged with its
     * name; it is not enqueued again if it already exists.
     */
    public Request buildRequest(Playlist playlist) {
        Request request = new Request(playlist.playlistImage, OfflineUtils.getImagePath(playlist.permaId));
        request.setTag(playlist.playlistName);
        request.setEnqueueAction(EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING);
        return request;
    }

    // Moves a finished download from the queue into the offline song, album and playlist tables
    public final void saveCompletedSong(Download download) {
        // The three ContentValues are created once and reused for every matching row, so each row
        // overwrites the keys the previous one set.
        ContentValues contentValues = new ContentValues();
        ContentValues albumCV = new ContentValues();
        ContentValues playlistCV = new ContentValues();
        DownloadDatabase database = new DownloadDatabase();
        database.open();
        // The download's identifier is the songId set on the request, so this finds the queue rows
        // for the finished song.
        Cursor cursor = database.queryDownloadQueueWhere("songId", String.valueOf(download.getIdentifier()));
        cursor.moveToFirst();
        // Each matching row is copied into the offline tables and then deleted from the queue
        // before moving on.
        while (!cursor.isAfterLast()) {
            contentValues.put("albumID", cursor.getString(cursor.getColumnIndex("albumID")));
            contentValues.put("playlistId", cursor.getString(cursor.getColumnIndex("playlistId")));
            // Stores the fetch client's own download id, linking the offline song to its fetch
            // record.
            contentValues.put("fetchId", String.valueOf(download.getId()));
            contentValues.put("songId", cursor.getInt(cursor.getColumnIndex("songId")));

            contentValues.put("songName", cursor.getString(cursor.getColumnIndex("songName")));
            contentValues.put("songNameEn", cursor.getString(cursor.getColumnIndex("songNameEn")));
            contentValues.put("albumName", cursor.getString(cursor.getColumnIndex("albumName")));
            contentValues.put("albumNameEn", cursor.getString(cursor.getColumnIndex("albumNameEn")));
            contentValues.put("albumArt", cursor.getString(cursor.getColumnIndex("albumArt")));
            contentValues.put("albumThumb", cursor.getString(cursor.getColumnIndex("albumThumb")));
            contentValues.put("music", cursor.getString(cursor.getColumnIndex("music")));
            contentValues.put("musicEN", cursor.getString(cursor.getColumnIndex("musicEN")));
            contentValues.put("singers", cursor.getString(cursor.getColumnIndex("singers")));
            contentValues.put("singersEN", cursor.getString(cursor.getColumnIndex("singersEN")));
            contentValues.put("lyricist", cursor.getString(cursor.getColumnIndex("lyricist")));
            contentValues.put("lyricistEN", cursor.getString(cursor.getColumnIndex("lyricistEN")));
            contentValues.put("artists", cursor.getString(cursor.getColumnIndex("artists")));
            contentValues.put("artistsEN", cursor.getString(cursor.getColumnIndex("artistsEN")));
            contentValues.put("fileURL", cursor.getString(cursor.getColumnIndex("fileURL")));
            contentValues.put("filePath", cursor.getString(cursor.getColumnIndex("filePath")));
            contentValues.put("duration", cursor.getString(cursor.getColumnIndex("duration")));
            contentValues.put("langId", cursor.getString(cursor.getColumnIndex("langId")));
            contentValues.put("labelId", cursor.getString(cursor.getColumnIndex("labelId")));
            contentValues.put("timeStamp", cursor.getString(cursor.getColumnIndex("timeStamp")));
            albumCV.put("albumID", cursor.getString(cursor.getColumnIndex("albumID")));
            albumCV.put("albumName", cursor.getString(cursor.getColumnIndex("albumName")));
            albumCV.put("albumNameEn", cursor.getString(cursor.getColumnIndex("albumNameEn")));
            albumCV.put("albumArt", cursor.getString(cursor.getColumnIndex("albumArt")));
            albumCV.put("albumThumb", cursor.getString(cursor.getColumnIndex("albumThumb")));

            // Each insert accounts for one song; how this count merges with an existing album row
            // is decided inside DownloadDatabase.
            albumCV.put("songCount", 1);

            playlistCV.put("playlistId", cursor.getString(cursor.getColumnIndex("playlistId")));

            playlistCV.put("playlistName", cursor.getString(cursor.getColumnIndex("playlistName")));
            playlistCV.put("playListImage", cursor.getString(cursor.getColumnIndex("playListImage")));
            playlistCV.put("playListThumb", cursor.getString(cursor.getColumnIndex("playListThumb")));
            playlistCV.put("userName", cursor.getString(cursor.getColumnIndex("userName")));

            playlistCV.put("songCount", 1);

            // An empty playlistId marks an album download: "" gives source "album" with the
            // albumID as sourceId, while "p12" gives source "playlist" with sourceId "p12".
            boolean isPlaylist = !cursor.getString(cursor.getColumnIndex("playlistId")).equalsIgnoreCase("");
            String source = isPlaylist ? "playlist" : "album";
            String sourceId = isPlaylist ? cursor.getString(cursor.getColumnIndex("playlistId")) :
                    cursor.getString(cursor.getColumnIndex("albumID"));
            contentValues.put("source", source);
            contentValues.put("sourceId", sourceId);

            // Only rows whose isFromSync is "0" are reported to the server and inserted with a
            // playlist row; other rows are only inserted with their album.
            boolean addToServer = cursor.getString(cursor.getColumnIndex("isFromSync")).equalsIgnoreCase("0");

            if (addToServer) { //Add this song to server
                //Update the records in the server
                String songId = String.valueOf(download.getIdentifier());
                try {
                    JSONObject record = new JSONObject();
                    record.put("song_id", songId);
                    record.put("source", source);
                    record.put("source_id", sourceId);

                    // Playlist reports also carry the playlist's name and image from
                    // OfflinePlaylistsTable; if no row is found, empty strings are sent.
                    if (source.equalsIgnoreCase("playlist")) { // playlist request - update body with plName/plImg
                        Cursor playlistCursor = database.queryWhere("OfflinePlaylistsTable", "playlistId", sourceId);
                        String plName = "";
                        String plImg = "";
                        if (playlistCursor.moveToFirst()) {
                            plName = playlistCursor.getString(playlistCursor.getColumnIndex("playlistName"));
                            plImg = playlistCursor.getString(playlistCursor.getColumnIndex("playListImage"));
                        }
                        record.put("plName", plName);
                        record.put("plImg", plImg);
                        playlistCursor.close();
                    }

                    JSONArray recordsList = new JSONArray();
                    recordsList.put(record);

                    JSONObject params = new JSONObject();
                    params.put("userId", UserPrefs.getRguid());
                    params.put("dtype", "Android");
                    // The current time in milliseconds gives each request a different rnd value.
                    params.put("rnd", Calendar.getInstance().getTimeInMillis());
                    params.put("songs", recordsList);

                    // The whole payload goes as one JSON string under the "request" parameter, and
                    // RequestManager receives it under the tag "API_ADD_SONG_TO_SERVER".
                    ApiParams apiParams = new ApiParams<>("https://www.music-service.example/elastic/app_add_songs_download.php",
                            JSONObject.class, true);
                    apiParams.addParam("request", params.toString());
                    apiParams.responseListener = JsonResponseListener.INSTANCE;
                    apiParams.errorListener = new DownloadErrorListener(apiParams);
                    RequestManager.getInstance().add2(apiParams, "API_ADD_SONG_TO_SERVER");
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                //Update the songs
                database.insertSongWithAlbumAndPlaylist(contentValues, albumCV, playlistCV);
            } else {
                //Update the songs
                database.insertSongWithAlbum(contentValues, albumCV);
            }

            //Delete the song from download queue
            database.deleteWhere("DownloadQueueTable", "songId", String.valueOf(download.getIdentifier()));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
    }

    /**
     * Only the music fetch client gets this listener in this class, so its callbacks follow audio
     * downloads, not album art.
     */
    public FetchListener downloadListener = new AbstractFetchListener() {
        @Override
        public void onCompleted(Download download) {
            AppLogger.logObject(TAG, "SongCompleted : " + download.getTag());
            // The song is saved before the broadcast so receivers already find it in the offline
            // tables; the next queued song starts only after that.
            saveCompletedSong(download);
            broadcastStatus(DownloadService.this, download, "ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED");
            loadQueueAndDownload();
            UserPrefs.incrementDownloadCount();
        }

        @Override
        public void onResumed(Download download) {
            AppLogger.logObject(TAG, "SongResumed : " + download.getTag());
        }

        @Override
        public void onError(Download download, Error downloadError, Throwable throwable) {
            // Stores the fetch status against the download's group (the songId) and sends the same
            // completed action so listeners refresh. It then moves on to the next queued song and
            // reports the failed songId to the server.
            throwable.printStackTrace();
            AppLogger.logObject(TAG, "SongError : " + download.getError());
            DownloadDatabase database = new DownloadDatabase();
            database.open();
            database.updateFetchStatus(String.valueOf(download.getGroup()), download.getStatus().getValue());
            database.close();
            broadcastStatus(DownloadService.this, download, "ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED");
            loadQueueAndDownload();
            ApiParams params = new ApiParams<>("https://www.music-service.example/song_download_error.php", String.class, true);
            params.addParam("rguid", UserPrefs.getRguid());
            params.addParam("appname", "om");
            params.addParam("songId", String.valueOf(download.getGroup()));
            params.responseListener = StringResponseListener.INSTANCE;
            params.errorListener = new ApiErrorListener(params);
            RequestManager.getInstance().add2(params, "API_DOWNLOAD_ERROR_REPORT");
        }

        @Override
        public void onProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
            // Builds text like "45% - 4.50MB/10.00MB" from 4,718,592 downloaded of 10,485,760
            // total bytes.
            String progress = download.getProgress() + "% - " + formatMegabytes(download.getDownloaded()) + "/" + formatMegabytes(download.getTotal());
            // The byte counts themselves act as progress and max, so the bar reflects downloaded
            // bytes against the total.
            showProgressNotification(download.getTag(), progress, (int) download.getDownloaded(), (int) download.getTotal(), false);
        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {
            AppLogger.logObject(TAG, "SongQueued : " + download.getTag());
            // Tells local receivers that the fetch client has queued this song.
            broadcastStatus(DownloadService.this, download, "ralrorix.aalaya.android.ACTION_DOWNLOAD_QUEUED");
        }

        @Override
        public void onCancelled(Download download) {
            AppLogger.logObject(TAG, "Cancelled : " + download.getIdentifier());
            // A cancelled download is announced with the remove action; only the completed action
            // carries the song id extra.
            broadcastStatus(DownloadService.this, download, "ralrorix.aalaya.android.ACTION_DOWNLOAD_REMOVE");
        }

        @Override
        public void onRemoved(Download download) {
            AppLogger.logObject(TAG, "SongRemoved : " + download.getIdentifier());
        }

        @Override
        public void onDeleted(Download download) {
            AppLogger.logObject(TAG, "Deleted : " + download.getIdentifier());
        }

        @Override
        public void onPaused(Download download) {
            AppLogger.logObject(TAG, "SongPaused : " + download.getTag());
        }
    };

    @Override
    public boolean stopService(Intent name) {
        NotificationManager notificationManager =
                (NotificationManager) App.instance.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(2002);
        return super.stopService(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // the process is killed before that intent is handled.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        PlayerBaseActivity.QueueHolder queueHolder = PlayerBaseActivity.QueueHolder.INSTANCE;
        if (queueHolder.queue != null) {
            songQueue.clear();
            ArrayList<Song> queue = queueHolder.queue;
            queueHolder.queue = null;
            songQueue.addAll(queue);
            // Set per intent, so each batch decides for itself how its rows are marked and which
            // playlist id they get.
            syncFlag = intent.getBooleanExtra("sync_flag", false);
            intent.getIntExtra("fetch_status", 0);
            if (!listenerRegistered) {
                App.instance.getMusicFetch().addListener(downloadListener);
                listenerRegistered = true;
            }
            // Enters the foreground with an ongoing notification before the database work and
            // downloads begin.
            showProgressNotification("Downloading...", "", 0, 0, false);

            //Checking if the incoming song details are already in database and not yet completed the downloading then
            //Remove from the incoming queue list
            DownloadDatabase downloadDatabase = new DownloadDatabase();
            // Every song already in the queue table is removed from the incoming batch, matched
            // through Song's equals, so only new songs reach the insert loop.
            Cursor fetchNotCompleteCursor = downloadDatabase.queryDownloadQueue();
            fetchNotCompleteCursor.moveToFirst();
            while (!fetchNotCompleteCursor.isAfterLast()) {
                Song fetchNotCompleteSong = new Song(fetchNotCompleteCursor.getInt(fetchNotCompleteCursor.getColumnIndex("songId")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("songName")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("songNameEn")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("albumID")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("albumName")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("albumNameEn")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("singers")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("singersEN")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("music")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("musicEN")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("lyricist")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("lyricistEN")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("artists")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("artistsEN")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("fileURL")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("albumThumb")),
                        fetchNotCompleteCursor.getString(fetchNotCompleteCursor.getColumnIndex("albumArt")), "0", 0, false, false, "",
                        "", "", "track", 0, 0, 0, 0L,
                        "", "", "", 0, 0, false, "", "", "", "0", 0, "", "0", null);
                songQueue.remove(fetchNotCompleteSong);
                fetchNotCompleteCursor.moveToNext();
            }
            fetchNotCompleteCursor.close();
            downloadDatabase.close();

            //Bulk insertion of songs
            downloadDatabase.open();
            // The 30 placeholders match the 30 values bound below in table column order; INSERT OR
            // IGNORE skips a row that breaks a unique constraint instead of failing the batch.
            SQLiteStatement statement = downloadDatabase.database.compileStatement("INSERT OR IGNORE INTO DownloadQueueTable VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            // All inserts share one transaction; setTransactionSuccessful is reached only after
            // the loop, so an exception rolls back the whole batch.
            downloadDatabase.database.beginTransaction();
            try {
                for (Song song : songQueue) {
                    Cursor songCursor = downloadDatabase.queryDownloadQueueWhere("songId", song.getSongIdString());
                    // A song already queued is not inserted again; its fetch status is reset to 0
                    // instead.
                    if (songCursor != null && songCursor.getCount() > 0) {
                        downloadDatabase.updateFetchStatus(song.getSongIdString(), 0);
                    } else {
                        statement.clearBindings();
                        // -1 marks a row with no fetch download yet, which loadQueueAndDownload
                        // checks before enqueuing.
                        statement.bindString(1, "-1");
                        statement.bindString(2, song.getSongIdString());
                        // Null fields are bound as "" because SQLiteStatement.bindString does not
                        // accept null.
                        statement.bindString(3, song.songTitle != null ? song.songTitle : "");
                        statement.bindString(4, song.songTitleEn != null ? song.songTitleEn : "");
                        statement.bindString(5, song.music != null ? song.music : "");
                        statement.bindString(6, song.musicEn != null ? song.musicEn : "");
                        statement.bindString(7, song.singers != null ? song.singers : "");
                        statement.bindString(8, song.singersEn != null ? song.singersEn : "");
                        statement.bindString(9, song.lyricist != null ? song.lyricist : "");
                        statement.bindString(10, song.lyricistEn != null ? song.lyricistEn : "");
                        statement.bindString(11, song.actors != null ? song.actors : "");
                        statement.bindString(12, song.actorsEn != null ? song.actorsEn : "");
                        // Stores the built download URL and the local target path, the same values
                        // loadQueueAndDownload uses for the request.
                        statement.bindString(13, MusicUtils.buildDownloadUrl(song.mediaUrl, song.encrypted));
                        statement.bindString(14, OfflineUtils.getMusicPath(song.getSongIdString()));
                        statement.bindString(15, song.duration);
                        statement.bindString(16, song.channelId != null ? song.channelId : "");
                        statement.bindString(17, song.labelId != null ? song.labelId : "");
                        statement.bindString(18, DateUtils.getCurrentDateTime());
                        statement.bindString(19, song.albumId != null ? song.albumId : "");
                        statement.bindString(20, song.album != null ? song.album : "");
                        statement.bindString(21, song.albumEn != null ? song.albumEn : "");
                        statement.bindString(22, song.albumArt != null ? song.albumArt : "");
                        statement.bindString(23, song.albumThumb != null ? song.albumThumb : "");
                        // Synced playlist songs keep their own playlist id and no playlist details
                        if (syncFlag && "playlist".equalsIgnoreCase(song.source)) {
                            statement.bindString(24, song.sourceId);
                            statement.bindString(25, "");
                            statement.bindString(26, "");
                            statement.bindString(27, "");
                            statement.bindString(28, "");
                        } else {
                            // Otherwise the batch's downloadParams fill the playlist columns, with
                            // the playlist image bound into both columns 26 and 27.
                            statement.bindString(24, downloadParams.permaId);
                            statement.bindString(25, downloadParams.playlistName);
                            statement.bindString(26, downloadParams.playlistImage);
                            statement.bindString(27, downloadParams.playlistImage);
                            statement.bindString(28, downloadParams.userName);
                        }
                        // Column 29 marks the row as synced with "1" or as a user download with
                        // "0".
                        statement.bindString(29, syncFlag ? "1" : "0");
                        statement.bindLong(30, 0L);
                        statement.execute();
                    }
                    songCursor.close();
                }
                downloadDatabase.database.setTransactionSuccessful();
            } catch (Exception e) {
                AppLogger.logDebug("bulkInsertDownloadingDB Failed", e.getMessage());
                AppLogger.logException(e);
            } finally {
                // Ends the transaction, committing or rolling back, and closes the database even
                // when the loop failed.
                downloadDatabase.database.endTransaction();
                downloadDatabase.close();
            }

            //Cache playlist image
            if (!TextUtils.isEmpty(downloadParams.playlistImage)) {
                App.instance.getImageFetch().enqueue(buildRequest(DownloadService.this.downloadParams), PlaylistImageEnqueuedListener.INSTANCE,
                        new PlaylistImageErrorListener(DownloadService.this));
            }

            //Start downloading
            loadQueueAndDownload();
        }
    }

    /**
     * Sends a local broadcast for a download event and refreshes the notification. It synchronizes
     * on the service so broadcasts and notification updates from concurrent callbacks do not
     * interleave; only the completed action carries the song id as "downloadedSongId".
     */
    public static void broadcastStatus(DownloadService instance, Download download, String action) {
        synchronized (instance) {
            Intent intent = new Intent(action);
            if (action.equals("ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED")) {
                intent.putExtra("downloadedSongId", download.getIdentifier());
            }
            LocalBroadcastManager.getInstance(App.instance).
                    sendBroadcast(intent);
            // Every status broadcast also resets the notification text to "Downloading..." with
            // the download's current byte counts.
            showProgressNotification(download.getTag(), "Downloading...", (int) download.getDownloaded(), (int) download.getTotal(), false);
        }
    }

    @Override
    public void onDestroy() {
        AppLogger.logDebug(TAG, "OnDestroy");
        super.onDestroy();
    }

    public static String formatMegabytes(long bytes) {
        // 1048576 is 1024 × 1024 bytes, so 1,572,864 bytes gives "1.50MB"; Locale.ENGLISH keeps
        // the decimal point a dot on every device.
        return String.format(Locale.ENGLISH, "%.2fMB", (double) bytes / (double) 1048576);
    }
}

/*
 * Keeps a local SQLite record of offline music: a download queue, downloaded songs with their
 * albums and playlists, play reports, most-played songs and moods. Static readers turn
 * OfflineSongsTable and OfflineAlbumsTable rows into Song and Album objects, filling fixed
 * defaults for fields they do not read. Instance methods hand back raw Cursors that the caller
 * must close. Inserting a song also inserts its album and playlist rows, or bumps their songCount,
 * and decrementSongCount reverses that. Most methods reassign the shared database field from
 * getWritableDatabase first, so a helper closed by an earlier call can be reused.
 */
package app.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import ralrorix.taala.android.singleton.App;

import app.util.AppStrings;
import app.music.model.Album;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.playlist.DateUtils;

public class DownloadDatabase extends SQLiteOpenHelper {
    public static final String TAG = DownloadDatabase.class.getSimpleName();

    /**
     * Connection shared by the instance methods. Most of them reassign it from
     * getWritableDatabase, which returns the helper's cached connection while that stays open.
     * close() closes it.
     */
    public SQLiteDatabase database;

    /**
     * Opens the database eagerly, so the field is usable as soon as construction ends. On first
     * open the helper runs onCreate for schema version 1. App.instance serves as the Context that
     * SQLiteOpenHelper requires.
     */
    public DownloadDatabase() {
        super(App.instance, "AalayaDownloads.db", null, 1);
        database = getWritableDatabase();
    }

    /**
     * Reads every OfflineSongsTable row, in whatever order SQLite returns it since there is no
     * ORDER BY. Only the name, credit, URL and artwork columns come from the row; the other Song
     * fields get fixed values. The helper is closed before returning, and an empty table gives an
     * empty list.
     */
    public static ArrayList<Song> getOfflineSongs() {

        Cursor cursor;
        String id, albumID, albumName, albumNameEN, songName, songNameEN, musicName, musicNameEN,
                singers, singersEN, lyricistEN, albumThumb, albumArt,
                lyricists, artists, artistsEN, fileURL, upNextQueueType, duration, jsonDownloadUrlList,
                jsonDownloadExpiryTime, jsonDownloadPathList, playistId, playlistName, playlistImage;

        int langId, labelId, playlistSongCount, hideSongFlag, streamIncompatible;

        ArrayList<Song> arrayList = new ArrayList<>();

        DownloadDatabase downloadDatabase = AppStrings.getDownloadDatabase();
        // The helper returned here may have been closed by an earlier static reader, so the
        // connection is reopened before the query.
        downloadDatabase.database = downloadDatabase.getWritableDatabase();
        cursor = downloadDatabase.database.rawQuery("" +
                "SELECT * FROM OfflineSongsTable", null);
        arrayList.clear();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // songId is a TEXT column read as an int, then turned into a String and back
                    // by Integer.parseInt at construction. For example "1234" becomes 1234, then
                    // "1234", then 1234.
                    id = cursor.getInt(cursor.getColumnIndex("songId")) + "";
                    songName = cursor.getString(cursor.getColumnIndex("songName"));
                    songNameEN = cursor.getString(cursor.getColumnIndex("songNameEn"));
                    albumID = cursor.getString(cursor.getColumnIndex("albumID"));
                    albumName = cursor.getString(cursor.getColumnIndex("albumName"));
                    albumNameEN = cursor.getString(cursor.getColumnIndex("albumNameEn"));
                    singers = cursor.getString(cursor.getColumnIndex("singers"));
                    singersEN = cursor.getString(cursor.getColumnIndex("singersEN"));
                    musicName = cursor.getString(cursor.getColumnIndex("music"));
                    musicNameEN = cursor.getString(cursor.getColumnIndex("musicEN"));
                    lyricists = cursor.getString(cursor.getColumnIndex("lyricist"));
                    lyricistEN = cursor.getString(cursor.getColumnIndex("lyricistEN"));
                    artists = cursor.getString(cursor.getColumnIndex("artists"));
                    artistsEN = cursor.getString(cursor.getColumnIndex("artistsEN"));
                    fileURL = cursor.getString(cursor.getColumnIndex("fileURL"));
                    albumThumb = cursor.getString(cursor.getColumnIndex("albumThumb"));
                    albumArt = cursor.getString(cursor.getColumnIndex("albumArt"));
                    // These are constants rather than cursor reads, so every returned Song has
                    // duration "0", langId 0, both flags false and up-next type "track".
                    duration = "0";
                    langId = 0;
                    hideSongFlag = 0;
                    streamIncompatible = 0;
                    jsonDownloadUrlList = "";
                    jsonDownloadExpiryTime = "";
                    jsonDownloadPathList = "";
                    upNextQueueType = "track";
                    playlistSongCount = 0;
                    playistId = "";
                    playlistName = "";
                    playlistImage = "";

                    labelId = 0;

                    // The zero playlistSongCount fills four int positions and hideSongFlag == 1
                    // (false) fills two boolean positions. The trailing literals give the
                    // remaining constructor parameters empty, zero or null values.
                    arrayList.add(new Song(Integer.parseInt(id), songName, songNameEN, albumID, albumName, albumNameEN, singers, singersEN, musicName,
                            musicNameEN, lyricists, lyricistEN, artists, artistsEN, fileURL, albumThumb, albumArt, duration, langId,
                            hideSongFlag == 1, streamIncompatible == 1, jsonDownloadUrlList, jsonDownloadExpiryTime, jsonDownloadPathList, upNextQueueType,
                            playlistSongCount, labelId, playlistSongCount, 0L, playistId, playlistName, playlistImage,
                            playlistSongCount, playlistSongCount, hideSongFlag == 1,
                            "", "", "", "0", 0, "", "0", null));

                    // Advancing past the last row makes isAfterLast true, which ends the loop.
                    cursor.moveToNext();
                }
            }
            // The cursor is closed before the helper below, so no open cursor outlives its
            // connection.
            cursor.close();
        }

        // This closes the shared field too, so any later instance call goes through a method that
        // reopens it.
        downloadDatabase.close();

        return arrayList;
    }

    // -1 loads every album; any other value is used as the row offset of a 30-row page
    public static ArrayList<Album> getOfflineAlbums(int pageNumber) {

        Cursor cursor;
        int label, albumPlayCount, albumShareCount, songCount;
        String albumID, albumName, albumNameEN, albumDesc, albumDescEN, music, musicEN, albumThumb, albumArt, createdTime;
        boolean likeEnabled;
        Long fileSize;

        ArrayList<Album> arrayList = new ArrayList<>();
        DownloadDatabase downloadDatabase = AppStrings.getDownloadDatabase();

        // The -1 branch returns all rows unordered, while the paged branch orders by timeStamp.
        // For example, getOfflineAlbums(60) runs LIMIT 30 OFFSET 60 and yields the 61st to 90th
        // rows by timeStamp.
        if (pageNumber == -1) {
            downloadDatabase.database = downloadDatabase.getWritableDatabase();
            cursor = downloadDatabase.database.rawQuery("" +
                    "SELECT *  " +
                    "FROM OfflineAlbumsTable", null);
        } else {
            // queryAlbumsPage reopens the connection itself, so this branch needs no
            // getWritableDatabase call of its own.
            cursor = downloadDatabase.queryAlbumsPage(30, pageNumber);
        }
        arrayList.clear();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    albumID = cursor.getString(cursor.getColumnIndex("albumID"));
                    albumName = cursor.getString(cursor.getColumnIndex("albumName"));
                    albumNameEN = cursor.getString(cursor.getColumnIndex("albumNameEn"));
                    albumDesc = "";
                    albumDescEN = "";
                    albumThumb = cursor.getString(cursor.getColumnIndex("albumThumb"));
                    albumArt = cursor.getString(cursor.getColumnIndex("albumArt"));
                    likeEnabled = false;
                    fileSize = 0L;
                    createdTime = "";
                    music = cursor.getString(cursor.getColumnIndex("music"));
                    // A null or empty musicEN becomes "", so Album never receives null there,
                    // whereas music is passed through as read and may be null.
                    musicEN = !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("musicEN"))) ? cursor.getString(cursor.getColumnIndex("musicEN")) : "";
                    label = 0;
                    // songCount is the counter kept by insertOrIncrementAlbumCount and
                    // decrementSongCount, not a count of joined song rows.
                    songCount = cursor.getInt(cursor.getColumnIndex("songCount"));
                    albumPlayCount = 0;
                    albumShareCount = 0;

                    // Each Album gets its own empty song list; songs are not loaded here.
                    ArrayList<Song> songsList = new ArrayList<>();

                    // createdTime ("") fills two adjacent parameters, and the empty-string
                    // literals fill the text fields this table does not store.
                    arrayList.add(new Album(albumID, albumName, albumNameEN, albumDesc, albumDescEN, albumThumb, albumArt,
                            likeEnabled, fileSize, createdTime, createdTime, music, musicEN, "", "", label, songCount,
                            "", "", "", "", "", "", albumPlayCount, albumShareCount, songsList));

                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        downloadDatabase.close();
        return arrayList;
    }

    /**
     * Reopens the database after a close(), as the other methods do before use.
     */
    public void open() {
        database = super.getWritableDatabase();
    }

    /**
     * The name is bound as a parameter and matched exactly against sqlite_master. Only the row
     * count is used, e.g. "OfflineSongsTable" gives one row, and so true, once onCreate has run.
     */
    public boolean tableExists(String table) {
        database = super.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * The table itself is kept. SQLiteDatabase.delete appends no WHERE for an empty clause, so
     * every row goes. Returns true if at least one row was removed and false for a table that was
     * already empty.
     */
    public boolean deleteTable(String table) {
        database = super.getWritableDatabase();
        return database.delete(table, "", null) > 0;
    }

    /**
     * albumID is the primary key, so grouping gives one row per album, the same rows as a plain
     * SELECT. The caller owns and must close the cursor.
     */
    public Cursor queryAlbumsGrouped() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT " +
                " *  " +
                "FROM OfflineAlbumsTable GROUP BY albumID;", null);
    }

    /**
     * pageNumber goes into OFFSET as given and is not multiplied by pageLength. With (30, 0) this
     * returns the first 30 rows. timeStamp is TEXT, so rows sort by string comparison.
     */
    public Cursor queryAlbumsPage(int pageLength, int pageNumber) {
        database = super.getWritableDatabase();
        String query = "" +
                "SELECT * " +
                "FROM OfflineAlbumsTable ORDER BY timeStamp " +
                "LIMIT " + pageLength + " OFFSET " + pageNumber + ";";
        AppLogger.logDebug("Query Albums Pagination: ", query);
        return database.rawQuery(query, null);
    }

    /**
     * playlistId is the primary key, so each playlist appears once. The caller closes the cursor.
     */
    public Cursor queryPlaylistsGrouped() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT  * " +
                "FROM OfflinePlaylistsTable GROUP BY playlistId;", null);
    }

    /**
     * songId is the primary key, so grouping gives one row per song.
     */
    public Cursor querySongsGrouped() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT  * " +
                "FROM OfflineSongsTable GROUP BY songId;", null);
    }

    public Cursor querySongs() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT * " +
                "FROM OfflineSongsTable", null);
    }


    /**
     * Only value is bound; colName is spliced into the SQL text, so it must be an existing
     * OfflineSongsTable column or rawQuery throws.
     */
    public Cursor querySongsWhere(String colName, String value) {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT * " +
                "FROM OfflineSongsTable WHERE " + colName + " = ?", new String[]{value});
    }

    /**
     * colName must name a column of the table. The number of deleted rows is discarded, so a value
     * that matches nothing passes silently.
     */
    public void deleteWhere(String table, String colName, String value) {
        database = super.getWritableDatabase();
        database.delete(table, colName + " =? ", new String[]{value});
    }

    /**
     * Uses the same offset rule as queryAlbumsPage: (30, 30) skips 30 rows by timeStamp and
     * returns up to the next 30.
     */
    public Cursor querySongsPage(int pageLength, int pageNumber) {
        database = super.getWritableDatabase();
        String query = "" +
                "SELECT * " +
                "FROM OfflineSongsTable ORDER BY timeStamp " +
                "LIMIT " + pageLength + " OFFSET " + pageNumber + ";";
        return database.rawQuery(query, null);
    }

    public Cursor queryDownloadQueue() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT * " +
                "FROM DownloadQueueTable", null);
    }

    /**
     * Same contract as querySongsWhere, but over the download queue.
     */
    public Cursor queryDownloadQueueWhere(String colName, String value) {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT * " +
                "FROM DownloadQueueTable WHERE " + colName + " = ?", new String[]{value});
    }

    /**
     * table and colName are both spliced into the SQL, so each must be a real identifier; only
     * value is bound.
     */
    public Cursor queryWhere(String table, String colName, String value) {
        String sql = "SELECT * FROM " + table + " WHERE " + colName + " = ?;";
        database = super.getWritableDatabase();
        return database.rawQuery(sql, new String[]{value});
    }


    /**
     * Serves both albums and playlists. The first song of an album inserts the row with whatever
     * songCount the ContentValues carry. A second song for the same key fails the primary-key
     * insert, so the catch raises the stored count by one, e.g. from 1 to 2. Any SQLException from
     * the insert leads to this UPDATE, which changes nothing when no row matches.
     */
    public void insertOrIncrementAlbumCount(String tableName, String whereColumn, String whereValue, ContentValues contentValues) {
        try {
            database = super.getWritableDatabase();
            database.insertOrThrow(tableName, null, contentValues);
        } catch (SQLException sqle) {
            // Row already exists: bump its song count instead
            String sql = "UPDATE " + tableName +
                    " SET " + "songCount" +
                    " = " + "songCount" +
                    " + 1 WHERE " + whereColumn +
                    " = ?;";
            // whereValue is bound, while tableName and whereColumn come from the two fixed call
            // sites below.
            database.execSQL(sql, new Object[]{whereValue});
        }
    }

    /**
     * Returns 1 when the song row was inserted and 0 when insertOrThrow failed, e.g. on a
     * duplicate songId. In that case the album count is left alone, so saving the same song twice
     * does not inflate it. An exception escaping the album step also yields 0, though the song row
     * stays, since no transaction wraps the two steps.
     */
    public long insertSongWithAlbum(ContentValues songContentValues, ContentValues albumContentValues) {
        long operationStatus = 0;
        database = super.getWritableDatabase();
        try {
            database.insertOrThrow("OfflineSongsTable", null, songContentValues);

            insertOrIncrementAlbumCount("OfflineAlbumsTable",
                    "albumID",
                    albumContentValues.getAsString("albumID"),
                    albumContentValues);
            operationStatus = 1;
        } catch (SQLException sqle) {
            operationStatus = 0;
        }
        return operationStatus;
    }

    /**
     * playlistCV must contain playlistId, because its value is dereferenced. An empty value skips
     * the playlist step, so a song saved outside a playlist touches only the song and album
     * tables. Return values match insertSongWithAlbum.
     */
    public long insertSongWithAlbumAndPlaylist(ContentValues songCV, ContentValues albumCV, ContentValues playlistCV) {
        long operationStatus = 0;
        database = super.getWritableDatabase();
        try {
            database.insertOrThrow("OfflineSongsTable", null, songCV);

            insertOrIncrementAlbumCount("OfflineAlbumsTable",
                    "albumID",
                    albumCV.getAsString("albumID"),
                    albumCV);

            if (!playlistCV.getAsString("playlistId").equalsIgnoreCase("")) {
                insertOrIncrementAlbumCount("OfflinePlaylistsTable",
                        "playlistId",
                        playlistCV.getAsString("playlistId"),
                        playlistCV);
            }

            operationStatus = 1;
        } catch (SQLException sqle) {
            operationStatus = 0;
        }
        return operationStatus;
    }

    /**
     * onOpen receives the current field before the reopen, and this class does not override it.
     * The foreign-key setting applies to the connection in hand, so after close() and a reopen
     * this method has to be called again.
     */
    public void enableForeignKeys() {
        onOpen(database);
        database = super.getWritableDatabase();
        database.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * The int is stored in a TEXT column. A songId with no queue row updates nothing, and any
     * exception is printed and swallowed.
     */
    public void updateFetchId(String songId, int fetchId) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fetchId", fetchId);

            database = super.getWritableDatabase();
            database.update("DownloadQueueTable", contentValues,
                    "songId= ?", new String[]{songId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamping timeStamp moves the row to the back of the order used by queryNextDownload.
     * Failures are printed and swallowed, as in updateFetchId.
     */
    public void updateFetchStatus(String songId, int fetchStatus) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fetchStatus", fetchStatus);
            String currentDateTime = DateUtils.getCurrentDateTime();
            contentValues.put("timeStamp", currentDateTime);

            database = super.getWritableDatabase();
            database.update("DownloadQueueTable", contentValues,
                    "songId= ?", new String[]{songId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at most one queue row: the earliest by timeStamp whose fetchStatus differs from 6. A
     * row with NULL fetchStatus is excluded, because NULL != 6 is not true in SQLite. For example,
     * with A at 10:00 and status 0, B at 10:05 and status 6, and C at 10:10 and status 1, A is
     * returned.
     */
    public Cursor queryNextDownload() {
        database = super.getWritableDatabase();
        return database.rawQuery("" +
                "SELECT DISTINCT * " +
                "FROM DownloadQueueTable WHERE fetchStatus != 6 " +
                "ORDER BY timeStamp " +
                "LIMIT 1", null);
    }

    /**
     * Uses the field without reopening it, so it must be called while the connection is open. The
     * sweep deletes every row of the table with songCount at or below zero, not only the matched
     * one: an album at 1 drops to 0 and is removed. SQLExceptions are ignored.
     */
    public void decrementSongCount(String tableName, String whereColumn, String whereValue) {
        try {
            String sql = "UPDATE " + tableName +
                    " SET songCount = songCount" +
                    " - 1 WHERE " + whereColumn +
                    " = ?;";
            database.execSQL(sql, new Object[]{whereValue});
            // Drop rows that no longer have any songs
            database.delete(tableName, "songCount <= ?", new String[]{"0"});
        } catch (SQLException sqlException) {
        }
    }

    /**
     * The connection field is closed first, then the helper's cached connection. Later calls that
     * reopen get a fresh connection.
     */
    @Override
    public void close() {
        database.close();
        super.close();
    }

    /**
     * Lets garbage collection close the connection when the helper is collected without an
     * explicit close().
     */
    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * Delegates unchanged. Static readers call this override, while instance methods call super
     * directly, with the same result.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * CREATE TABLE IF NOT EXISTS lets onUpgrade rerun this method over an existing schema without
     * failing. Tables that already exist keep their columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_DOWNLOAD_QUEUE_TABLE =
                "CREATE TABLE IF NOT EXISTS DownloadQueueTable("
                        + "fetchId TEXT,"
                        + "songId TEXT PRIMARY KEY,"
                        + "songName TEXT,"
                        + "songNameEn TEXT,"
                        + "music TEXT,"
                        + "musicEN TEXT,"
                        + "singers TEXT,"
                        + "singersEN TEXT,"
                        + "lyricist TEXT,"
                        + "lyricistEN TEXT,"
                        + "artists TEXT,"
                        + "artistsEN TEXT,"
                        + "fileURL TEXT,"
                        + "filePath TEXT,"
                        + "duration TEXT,"
                        + "langId TEXT,"
                        + "labelId TEXT,"
                        + "timeStamp TEXT,"
                        + "albumID TEXT,"
                        + "albumName TEXT,"
                        + "albumNameEn TEXT,"
                        + "albumArt TEXT,"
                        + "albumThumb TEXT,"
                        + "playlistId TEXT,"
                        + "playlistName TEXT,"
                        + "playListImage TEXT,"
                        + "playListThumb TEXT,"
                        + "userName TEXT,"
                        + "isFromSync TEXT,"
                        + "fetchStatus TEXT"
                        + ");";

        String CREATE_OFFLINE_SONGS_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflineSongsTable("
                        + "albumID TEXT,"
                        + "playlistId TEXT,"
                        + "fetchId TEXT,"
                        + "songId TEXT PRIMARY KEY,"
                        + "songName TEXT,"
                        + "songNameEn TEXT,"
                        + "albumName TEXT,"
                        + "albumNameEn TEXT,"
                        + "albumArt TEXT,"
                        + "albumThumb TEXT,"
                        + "music TEXT,"
                        + "musicEN TEXT,"
                        + "singers TEXT,"
                        + "singersEN TEXT,"
                        + "lyricist TEXT,"
                        + "lyricistEN TEXT,"
                        + "artists TEXT,"
                        + "artistsEN TEXT,"
                        + "fileURL TEXT,"
                        + "filePath TEXT,"
                        + "duration TEXT,"
                        + "langId TEXT,"
                        + "labelId TEXT,"
                        + "source TEXT,"
                        + "sourceId TEXT,"
                        + "timeStamp TEXT "
                        + ");";

        String CREATE_OFFLINE_ALBUMS_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflineAlbumsTable("
                        + "albumID TEXT  PRIMARY KEY,"
                        + "albumName TEXT,"
                        + "albumNameEn TEXT,"
                        + "albumArt TEXT,"
                        + "albumThumb TEXT,"
                        + "music TEXT,"
                        + "musicEN TEXT,"
                        + "songCount INTEGER,"
                        + "timeStamp TEXT "
                        + ");";

        String CREATE_OFFLINE_PLAYLISTS_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflinePlaylistsTable("
                        + "playlistId TEXT PRIMARY KEY,"
                        + "playlistName TEXT,"
                        + "playListImage TEXT,"
                        + "playListThumb TEXT,"
                        + "userName TEXT,"
                        + "songCount INTEGER,"
                        + "timeStamp TEXT "
                        + ");";

        String CREATE_OFFLINE_PLAY_REPORT_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflinePlayReportTable("
                        + "songId TEXT , "
                        + "timeStamp TEXT "
                        + ");";

        String CREATE_OFFLINE_MOST_PLAY_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflineMostPlayTable("
                        + "songId TEXT PRIMARY KEY,"
                        + "albumID TEXT,"
                        + "songName TEXT,"
                        + "songNameEn TEXT,"
                        + "albumName TEXT,"
                        + "albumNameEn TEXT,"
                        + "albumArt TEXT,"
                        + "albumThumb TEXT,"
                        + "music TEXT,"
                        + "musicEN TEXT,"
                        + "singers TEXT,"
                        + "singersEN TEXT,"
                        + "lyricist TEXT,"
                        + "lyricistEN TEXT,"
                        + "artists TEXT,"
                        + "artistsEN TEXT,"
                        + "fileURL TEXT,"
                        + "filePath TEXT,"
                        + "duration TEXT,"
                        + "langId TEXT,"
                        + "labelId TEXT,"
                        + "source TEXT,"
                        + "timeStamp TEXT,"
                        + "playCount TEXT "
                        + ");";

        String CREATE_OFFLINE_MOODS_TABLE =
                "CREATE TABLE IF NOT EXISTS OfflineMoodsTable("
                        + "title TEXT,"
                        + "type TEXT,"
                        + "songId TEXT PRIMARY KEY,"
                        + "songName TEXT,"
                        + "songNameEn TEXT,"
                        + "albumID TEXT,"
                        + "albumName TEXT,"
                        + "albumNameEn TEXT,"
                        + "albumArt TEXT,"
                        + "albumThumb TEXT,"
                        + "music TEXT,"
                        + "musicEN TEXT,"
                        + "singers TEXT,"
                        + "singersEN TEXT,"
                        + "lyricist TEXT,"
                        + "lyricistEN TEXT,"
                        + "artists TEXT,"
                        + "artistsEN TEXT,"
                        + "duration TEXT,"
                        + "langId TEXT,"
                        + "labelId TEXT "
                        + ");";

        db.execSQL(CREATE_DOWNLOAD_QUEUE_TABLE);
        db.execSQL(CREATE_OFFLINE_SONGS_TABLE);
        db.execSQL(CREATE_OFFLINE_ALBUMS_TABLE);
        db.execSQL(CREATE_OFFLINE_PLAYLISTS_TABLE);
        db.execSQL(CREATE_OFFLINE_PLAY_REPORT_TABLE);
        db.execSQL(CREATE_OFFLINE_MOST_PLAY_TABLE);
        db.execSQL(CREATE_OFFLINE_MOODS_TABLE);
        // Points the field at the new connection even before the constructor's getWritableDatabase
        // call returns.
        database = db;
    }

    /**
     * Applies each step for the versions after oldVersion up to newVersion in order. Going from 2
     * to 3 runs step 3, which adds fetchStatus to DownloadQueueTable. Afterwards onCreate creates
     * any tables the old schema lacked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 3: {
                    try {
                        Log.d(TAG, "upgrade 2->3: adding new column");

                        String SQL_AddFetchStatus = "ALTER TABLE DownloadQueueTable" +
                                " ADD COLUMN fetchStatus TEXT;";
                        // If the column already exists, ALTER throws. The catch logs that and lets
                        // the upgrade continue to onCreate.
                        db.execSQL(SQL_AddFetchStatus);
                    } catch (SQLException sqlException) {
                        Log.d(TAG + "Error executing SQL: ", sqlException.getMessage());
                    }
                    break;
                }
            }
        }
        onCreate(db);
    }
}

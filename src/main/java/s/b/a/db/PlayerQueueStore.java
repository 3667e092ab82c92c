/*
 * Stores the player's song queue in a local SQLite table, PlayerQueueTable, and reads it back as
 * Song objects. saveQueue, getQueueSize and getQueue each call openDatabase before touching the
 * table, which builds a fresh PlayerQueueHelper and opens its database, and they close that helper
 * when done. saveQueue appends the given songs in one transaction through a prepared
 * 27-placeholder insert, getQueue maps each stored row back to a Song by column name, and
 * getQueueSize counts the rows. The insert binds values by position, so the CREATE TABLE column
 * list, the bind indexes and the column names read in getQueue must stay in step.
 */
package s.b.a.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ralrorix.taala.android.singleton.App;

import app.music.model.Song;
import app.playback.ModeStore;
import app.playlist.AppLogger;

public class PlayerQueueStore {
    /**
     * Set by openDatabase and used by the method that called it; it refers to a closed database
     * once that method has closed the helper.
     */
    public SQLiteDatabase database;
    public PlayerQueueHelper helper;

    /**
     * Opens TaalaPlayerQueue.db at schema version 2 using the application-wide context from
     * App.instance.
     */
    public class PlayerQueueHelper extends SQLiteOpenHelper {
        public PlayerQueueHelper() {
            super(App.instance, "TaalaPlayerQueue.db", null, 2);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            // Any version change drops the table and recreates it, so a stored queue is lost on
            // upgrade rather than migrated.
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS PlayerQueueTable");
            // _id is an INTEGER PRIMARY KEY, so SQLite fills it with the next row id when the
            // insert binds null to it.
            sQLiteDatabase.execSQL("CREATE TABLE PlayerQueueTable(_id INTEGER PRIMARY KEY , isliveNowplaying INTEGER,hasHls INTEGER,songId TEXT,songName TEXT,songNameEn TEXT,albumID TEXT,albumName TEXT,albumNameEn TEXT,artists TEXT,artistsEn TEXT,lyricist TEXT,lyricistEn TEXT,music TEXT,musicEn TEXT,singers TEXT,singersEn TEXT,mediaURL TEXT,bgVideo TEXT,albumArt TEXT,duration TEXT,followers TEXT,language TEXT,labelId TEXT,labelName TEXT,source TEXT,sourceId TEXT );");
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            return super.getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            sQLiteDatabase.execSQL("CREATE TABLE PlayerQueueTable(_id INTEGER PRIMARY KEY , isliveNowplaying INTEGER,hasHls INTEGER,songId TEXT,songName TEXT,songNameEn TEXT,albumID TEXT,albumName TEXT,albumNameEn TEXT,artists TEXT,artistsEn TEXT,lyricist TEXT,lyricistEn TEXT,music TEXT,musicEn TEXT,singers TEXT,singersEn TEXT,mediaURL TEXT,bgVideo TEXT,albumArt TEXT,duration TEXT,followers TEXT,language TEXT,labelId TEXT,labelName TEXT,source TEXT,sourceId TEXT );");
        }
    }

    public void saveQueue(ArrayList<Song> arrayList, String str) {
        // An empty list returns at once without opening the database.
        if (!arrayList.isEmpty()) {
            if (!TextUtils.isEmpty(str)) {
                Song first = arrayList.get(0);
                ModeStore modeStore = ModeStore.INSTANCE;
                Intrinsics.checkNotNullParameter(first, "song");
                Intrinsics.checkNotNullParameter(str, "songIds");
            }
            openDatabase();
            try {
                try {
                    // The 27 placeholders match the 27 columns in table order, since the INSERT
                    // names no columns; rows are appended and rows already in the table are not
                    // removed here.
                    SQLiteStatement compileStatement = this.database.compileStatement("INSERT INTO PlayerQueueTable VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
                    // All rows go into one transaction: any exception in the loop skips
                    // setTransactionSuccessful, and endTransaction in the finally block then rolls
                    // back every row of this call.
                    this.database.beginTransactionNonExclusive();
                    for (int i = 0; i < arrayList.size(); i++) {
                        Song song = arrayList.get(i);
                        // Bind positions follow the PlayerQueueTable column order.
                        compileStatement.clearBindings();
                        // Null for _id lets SQLite assign the row id that getQueue later reads
                        // into Song.position.
                        compileStatement.bindNull(1);
                        // isliveNowplaying is always stored as 0; the INTEGER column converts the
                        // text "0" to a number, as it does for the hasHls "1" or "0".
                        compileStatement.bindString(2, "0");
                        compileStatement.bindString(3, song.hasHls ? "1" : "0");
                        compileStatement.bindString(4, song.getSongIdString());
                        compileStatement.bindString(5, song.songTitle);
                        compileStatement.bindString(6, song.songTitleEn);
                        compileStatement.bindString(7, song.albumId);
                        compileStatement.bindString(8, song.album);
                        compileStatement.bindString(9, song.albumEn);
                        compileStatement.bindString(10, song.actors);
                        compileStatement.bindString(11, song.actorsEn);
                        // bindString throws on a null value; for the two lyricist fields the
                        // exception is caught and an empty string stored instead, while a null in
                        // any other bound field aborts the whole batch through the outer catch.
                        try {
                            compileStatement.bindString(12, song.lyricist);
                        } catch (Exception e) {
                            compileStatement.bindString(12, "");
                        }
                        try {
                            compileStatement.bindString(13, song.lyricistEn);
                        } catch (Exception e2) {
                            compileStatement.bindString(13, "");
                        }
                        compileStatement.bindString(14, song.music);
                        compileStatement.bindString(15, song.musicEn);
                        compileStatement.bindString(16, song.singers);
                        compileStatement.bindString(17, song.singersEn);
                        compileStatement.bindString(18, song.mediaUrl);
                        compileStatement.bindString(19, song.bgVideo);
                        compileStatement.bindString(20, song.albumArt);
                        // A null duration is stored as "0", the same "0" getQueue uses when the
                        // duration column is null.
                        if (song.duration != null) {
                            compileStatement.bindString(21, song.duration);
                        } else {
                            compileStatement.bindString(21, "0");
                        }
                        // The followers column is always stored as 0.
                        compileStatement.bindString(22, "0");
                        // channelId goes into the language column, and getQueue reads language
                        // back into channelId.
                        compileStatement.bindString(23, song.channelId);
                        compileStatement.bindString(24, song.labelId);
                        compileStatement.bindString(25, song.labelName);
                        compileStatement.bindString(26, song.source);
                        compileStatement.bindString(27, song.sourceId);
                        compileStatement.execute();
                    }
                    this.database.setTransactionSuccessful();
                } catch (Exception e3) {
                    AppLogger.logException(e3);
                }
            } finally {
                this.database.endTransaction();
            }
            // Closing the helper also closes database; the next call opens a new one through
            // openDatabase.
            this.helper.close();
        }
    }

    /**
     * Counts all rows by running a full SELECT and reading the cursor's count.
     */
    public int getQueueSize() {
        openDatabase();
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM PlayerQueueTable", null);
        int count = rawQuery.getCount();
        rawQuery.close();
        this.helper.close();
        return count;
    }

    public ArrayList<Song> getQueue() {
        ArrayList<Song> arrayList = new ArrayList<>();
        openDatabase();
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM PlayerQueueTable", null);
        // moveToFirst returns false for an empty table, so an empty list is returned.
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                Song song = new Song(0);
                song.isNowPlaying = rawQuery.getInt(rawQuery.getColumnIndex("isliveNowplaying"));
                song.albumId = rawQuery.getString(rawQuery.getColumnIndex("albumID"));
                song.album = rawQuery.getString(rawQuery.getColumnIndex("albumName"));
                song.albumEn = rawQuery.getString(rawQuery.getColumnIndex("albumNameEn"));
                song.hasHls = rawQuery.getInt(rawQuery.getColumnIndex("hasHls")) == 1;
                song.actors = rawQuery.getString(rawQuery.getColumnIndex("artists"));
                song.actorsEn = rawQuery.getString(rawQuery.getColumnIndex("artistsEn"));
                song.albumArt = rawQuery.getString(rawQuery.getColumnIndex("albumArt"));
                // Both albumArt and albumThumb are filled from the single albumArt column.
                song.albumThumb = rawQuery.getString(rawQuery.getColumnIndex("albumArt"));
                if (rawQuery.getString(rawQuery.getColumnIndex("duration")) != null) {
                    song.duration = rawQuery.getString(rawQuery.getColumnIndex("duration"));
                } else {
                    song.duration = "0";
                }
                // songId is stored as text and parsed here; a value that is not a whole number
                // throws NumberFormatException and ends the read.
                song.songId = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex("songId")));
                song.channelId = rawQuery.getString(rawQuery.getColumnIndex("language"));
                song.lyricist = rawQuery.getString(rawQuery.getColumnIndex("lyricist"));
                song.lyricistEn = rawQuery.getString(rawQuery.getColumnIndex("lyricistEn"));
                String mediaUrl = rawQuery.getString(rawQuery.getColumnIndex("mediaURL"));
                // Throws if the stored mediaURL is null.
                Intrinsics.checkNotNullParameter(mediaUrl, "<set-?>");
                song.mediaUrl = mediaUrl;
                song.bgVideo = rawQuery.getString(rawQuery.getColumnIndex("bgVideo"));
                song.music = rawQuery.getString(rawQuery.getColumnIndex("music"));
                song.musicEn = rawQuery.getString(rawQuery.getColumnIndex("musicEn"));
                song.songTitle = rawQuery.getString(rawQuery.getColumnIndex("songName"));
                song.songTitleEn = rawQuery.getString(rawQuery.getColumnIndex("songNameEn"));
                song.singers = rawQuery.getString(rawQuery.getColumnIndex("singers"));
                song.singersEn = rawQuery.getString(rawQuery.getColumnIndex("singersEn"));
                song.labelId = rawQuery.getString(rawQuery.getColumnIndex("labelId"));
                song.labelName = rawQuery.getString(rawQuery.getColumnIndex("labelName"));
                song.source = rawQuery.getString(rawQuery.getColumnIndex("source"));
                song.sourceId = rawQuery.getString(rawQuery.getColumnIndex("sourceId"));
                // position takes the row's _id, the row id SQLite assigned on insert.
                song.position = rawQuery.getInt(rawQuery.getColumnIndex("_id"));
                rawQuery.moveToNext();
                arrayList.add(song);
            }
        }
        rawQuery.close();
        this.helper.close();
        return arrayList;
    }

    /**
     * Creates a new helper on every call; exceptions are logged and not rethrown.
     */
    public void openDatabase() {
        try {
            this.helper = new PlayerQueueHelper();
            this.database = this.helper.getWritableDatabase();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}

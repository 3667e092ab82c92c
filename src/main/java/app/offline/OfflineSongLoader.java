/*
 * Reads every row of the download queue table into a list of Song objects and returns it from
 * call, so the load can be handed to anything that runs a Callable. Only the ids, names, credits,
 * file URL and artwork come from the cursor; every other Song field gets a fixed default.
 */
package app.offline;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.download.DownloadDatabase;
import app.music.model.Song;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppStrings;

public final class OfflineSongLoader implements Callable<Object> {
    public static final OfflineSongLoader INSTANCE = new OfflineSongLoader();

    public OfflineSongLoader() {
    }

    @Override
    public final Object call() {
        ArrayList arrayList = new ArrayList();
        DownloadDatabase database = AppStrings.getDownloadDatabase();
        Cursor cursor = database.queryDownloadQueue();
        // On an empty queue moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int songId = cursor.getInt(cursor.getColumnIndex("songId"));
            String songName = cursor.getString(cursor.getColumnIndex("songName"));
            String songNameEn = cursor.getString(cursor.getColumnIndex("songNameEn"));
            String albumId = cursor.getString(cursor.getColumnIndex("albumID"));
            String albumName = cursor.getString(cursor.getColumnIndex("albumName"));
            String albumNameEn = cursor.getString(cursor.getColumnIndex("albumNameEn"));
            String singers = cursor.getString(cursor.getColumnIndex("singers"));
            String singersEn = cursor.getString(cursor.getColumnIndex("singersEN"));
            String music = cursor.getString(cursor.getColumnIndex("music"));
            String musicEn = cursor.getString(cursor.getColumnIndex("musicEN"));
            String lyricist = cursor.getString(cursor.getColumnIndex("lyricist"));
            String lyricistEn = cursor.getString(cursor.getColumnIndex("lyricistEN"));
            String fileUrl = cursor.getString(cursor.getColumnIndex("fileURL"));
            // A row with a null fileURL fails this check and ends the call with an exception.
            Intrinsics.checkNotNullExpressionValue(fileUrl, "c.getString(c.getColumnI\u2026fflineDbHelper.FILE_URL))");
            String albumThumb = cursor.getString(cursor.getColumnIndex("albumThumb"));
            String albumArt = cursor.getString(cursor.getColumnIndex("albumArt"));
            Integer zero = Integer.valueOf(0);
            Long zeroLong = Long.valueOf(0);
            // Arguments are positional, so their order must follow the Song constructor exactly;
            // two empty strings sit between lyricistEn and fileUrl.
            arrayList.add(new Song(songId, songName, songNameEn, albumId, albumName, albumNameEn, singers, singersEn, music, musicEn, lyricist, lyricistEn, "", "", fileUrl, albumThumb, albumArt, "0", zero, false, false, "", "", "", "track", zero, zero, zero, zeroLong, "", "", "", zero, zero, false, "", "", "", "0", 0, "", null, null));
            cursor.moveToNext();
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        database.close();
        return arrayList;
    }
}

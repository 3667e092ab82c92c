/*
 * Reads one page of downloaded songs from the download database and turns each row into a Song. As
 * an RxJava Function it maps each incoming Boolean to that page's song list; which page is read
 * comes from the activity's pageSize and pageOffset, not from the input value.
 */
package app.listener;

import android.database.Cursor;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Objects;

import ralrorix.taala.android.activity.LibraryActivity;
import app.download.DownloadDatabase;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.util.AppStrings;

public final class OfflineSongsLoader implements Function {
    public final LibraryActivity activity;

    public OfflineSongsLoader(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) {
        LibraryActivity libraryActivity = this.activity;
        Boolean flag = (Boolean) obj;
        Objects.requireNonNull(libraryActivity);
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment loadOfflineSongs", "start map");
        ArrayList arrayList = new ArrayList();
        // The database comes from AppStrings.getDownloadDatabase and is closed at the end of
        // apply, after the cursor.
        DownloadDatabase db = AppStrings.getDownloadDatabase();
        Cursor querySongsPage = db.querySongsPage(libraryActivity.pageSize, libraryActivity.pageOffset);
        arrayList.clear();
        // A null cursor yields an empty list; a cursor whose moveToFirst fails has no rows and is
        // simply closed.
        if (querySongsPage != null) {
            int i = 0;
            if (querySongsPage.moveToFirst()) {
                while (!querySongsPage.isAfterLast()) {
                    // i counts rows only for these debug logs; a three-row page logs iterations 0,
                    // 1 and 2.
                    AppLogger.logDebug("APP_DEBUG DownloadsSongFragment loadOfflineSongs song Iteration ", Integer.valueOf(i));
                    AppLogger.logDebug("APP_DEBUG DownloadsSongFragment loadOfflineSongs songName ", querySongsPage.getString(querySongsPage.getColumnIndex("songName")));
                    // Columns are looked up by name on every row, and getColumnIndex returns -1
                    // for a column that does not exist. Only ids, names, credits, file URL and
                    // artwork come from the row; the other Song arguments are fixed defaults such
                    // as "0", 0, false, "" and the type "track".
                    arrayList.add(new Song(querySongsPage.getInt(querySongsPage.getColumnIndex("songId")), querySongsPage.getString(querySongsPage.getColumnIndex("songName")), querySongsPage.getString(querySongsPage.getColumnIndex("songNameEn")), querySongsPage.getString(querySongsPage.getColumnIndex("albumID")), querySongsPage.getString(querySongsPage.getColumnIndex("albumName")), querySongsPage.getString(querySongsPage.getColumnIndex("albumNameEn")), querySongsPage.getString(querySongsPage.getColumnIndex("singers")), querySongsPage.getString(querySongsPage.getColumnIndex("singersEN")), querySongsPage.getString(querySongsPage.getColumnIndex("music")), querySongsPage.getString(querySongsPage.getColumnIndex("musicEN")), querySongsPage.getString(querySongsPage.getColumnIndex("lyricist")), querySongsPage.getString(querySongsPage.getColumnIndex("lyricistEN")), querySongsPage.getString(querySongsPage.getColumnIndex("artists")), querySongsPage.getString(querySongsPage.getColumnIndex("artistsEN")), querySongsPage.getString(querySongsPage.getColumnIndex("fileURL")), querySongsPage.getString(querySongsPage.getColumnIndex("albumThumb")), querySongsPage.getString(querySongsPage.getColumnIndex("albumArt")), "0", 0, false, false, "", "", "", "track", 0, 0, 0, 0L, "", "", "", 0, 0, false, "", "", "", "0", 0, "", "0", null));
                    i++;
                    // Moving past the last row makes isAfterLast true, which ends the loop.
                    querySongsPage.moveToNext();
                }
            }
            querySongsPage.close();
        }
        db.close();
        // Returns a raw ArrayList of Song in the order the cursor delivered the rows.
        return arrayList;
    }
}

/*
 * RxJava mapping function that ignores its input and loads one page of downloaded albums for the
 * library screen. It reads the page size and offset from the activity when it runs and queries the
 * download database. It turns each cursor row into an Album and returns the list. Only the columns
 * read here are filled; every other Album field gets an empty string, false, zero or an empty song
 * list.
 */
package app.listener;

import android.database.Cursor;
import android.text.TextUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import app.download.DownloadDatabase;
import app.music.model.Album;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.util.AppStrings;
import ralrorix.taala.android.activity.LibraryActivity;

public final class OfflineAlbumsLoader implements Function {
   public final LibraryActivity activity;

   public OfflineAlbumsLoader(LibraryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object apply(Object value) {
      LibraryActivity activity = this.activity;
      AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment loadOfflineAlbums", "start map");
      ArrayList albums = new ArrayList<>();
      DownloadDatabase database = AppStrings.getDownloadDatabase();
      // Paging values are read at the moment the function runs, so the activity must set
      // pageOffset before each load.
      Cursor cursor = database.queryAlbumsPage(activity.pageSize, activity.pageOffset);
      albums.clear();
      // A null cursor gives an empty list, but the database is still closed below.
      if (cursor != null) {
         if (cursor.moveToFirst()) {
            int index = 0;

            while (!cursor.isAfterLast()) {
               AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment loadOfflineAlbums Album Iteration ", index);
               AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment loadOfflineAlbums Album Name ",
                     cursor.getString(cursor.getColumnIndex("albumName")));
               String musicEn;
               // TextUtils.isEmpty treats null as empty, so a null or empty musicEN value is
               // stored as "".
               if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("musicEN")))) {
                  musicEn = cursor.getString(cursor.getColumnIndex("musicEN"));
               } else {
                  musicEn = "";
               }

               albums.add(new Album(cursor.getString(cursor.getColumnIndex("albumID")),
                     cursor.getString(cursor.getColumnIndex("albumName")),
                     cursor.getString(cursor.getColumnIndex("albumNameEn")), "", "",
                     cursor.getString(cursor.getColumnIndex("albumThumb")),
                     cursor.getString(cursor.getColumnIndex("albumArt")), false, 0L, "", "",
                     cursor.getString(cursor.getColumnIndex("music")), musicEn, "", "", 0,
                     cursor.getInt(cursor.getColumnIndex("songCount")), "", "", "", "", "", "", 0, 0,
                     new ArrayList<Song>()));
               // Advances before the isAfterLast check, so every row is visited once.
               cursor.moveToNext();
               ++index;
            }
         }

         cursor.close();
      }

      // The database is closed on every call, whether or not any rows came back.
      database.close();
      return albums;
   }
}

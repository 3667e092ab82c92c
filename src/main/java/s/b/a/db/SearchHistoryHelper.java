/*
 * Keeps a history of search texts in the ALLHISTORY table of SearchHistoryDatabase.db, one row per
 * distinct text, with the AUTOINCREMENT ID giving newer searches higher IDs.
 */
package s.b.a.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    /**
     * The two ALLHISTORY column names, in table order.
     */
    public String[] columns = {"ID", "SONG_NAME"};

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Any version change discards the whole history and recreates an empty table.
        sQLiteDatabase.execSQL("drop table if exists ALLHISTORY");
        sQLiteDatabase.execSQL("create table ALLHISTORY ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SONG_NAME VARCHAR );");
    }

    public SearchHistoryHelper(Context context) {
        super(context, "SearchHistoryDatabase.db", null, 1);
    }

    /**
     * Keeps a search text as the newest ALLHISTORY row; an earlier row with the same text goes.
     */
    public void addSearch(String text) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per text, and AUTOINCREMENT gives the new row an ID above
        // any used before.
        db.delete("ALLHISTORY", "SONG_NAME = ?", new String[]{text});
        ContentValues values = new ContentValues();
        values.put("SONG_NAME", text);
        db.insert("ALLHISTORY", null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table ALLHISTORY ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SONG_NAME VARCHAR );");
    }
}

/*
 * Opens "Autocopy.db" at schema version 1 and creates the single Autocopylist table the first time
 * the file is made. getAlldata returns every row's text as an AutoCopy.
 */
package com.ralbevio.usemoji.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The auto-copy texts: one table, Autocopylist, with the text in column automsg.
 */
public class Dbhelper extends SQLiteOpenHelper {

    public Dbhelper(Context context) {
        super(context, "Autocopy.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Autocopylist (id INTEGER PRIMARY KEY AUTOINCREMENT, automsg TEXT)");
    }

    /**
     * While the version passed to super stays 1, this is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every stored text, oldest first.
     */
    public ArrayList<AutoCopy> getAlldata() {
        ArrayList<AutoCopy> list = new ArrayList<>();
        // Sorting by the autoincrement id gives insertion order. Try-with-resources closes the
        // cursor even if a read throws.
        try (Cursor cursor = getReadableDatabase().query("Autocopylist", new String[]{"automsg"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                AutoCopy autoCopy = new AutoCopy();
                autoCopy.keyboardText = cursor.getString(0);
                list.add(autoCopy);
            }
        }
        return list;
    }
}

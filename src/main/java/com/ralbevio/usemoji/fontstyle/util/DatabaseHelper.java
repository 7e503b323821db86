package com.ralbevio.usemoji.fontstyle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SQLiteOpenHelper whose onCreate and onUpgrade do nothing, so the tables come from the asset file
 * copied by CopyDataBaseFromAsset rather than from SQL here.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public static Cursor cursor;
    public static boolean ISTemp=true;


    public FragmentActivity ctx;
    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies asset stylishfonts.sqlite to databases/newstylishfonts.sqlite under the app's data
     * directory; ctx must be set before calling.
     */
    public void CopyDataBaseFromAsset() {
        try {

            // create database path
            String outputFileName = ctx.getDatabasePath("newstylishfonts.sqlite").getPath();

            File f = new File(outputFileName).getParentFile();

            //check if databases folder exists, if not create one and its subfolders
            if (!f.exists()) f.mkdirs();

            // Both branches only log; the copy below runs whether or not the file exists.
            if ((new File(outputFileName)).exists()) {
                Log.d("CopyDB", "DB exists \u2192 checking integrity");

            }
            else {
                Log.d("CopyDB", "DB not found \u2192 copying");

            }

            // Open the bundled database from assets
            InputStream myInput = ctx.getAssets().open("stylishfonts.sqlite");

            // Append is false, so an existing file is truncated and replaced by the asset copy.
            OutputStream myOutput = new FileOutputStream(outputFileName, false);


            // Transfer bytes from input file to output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

            Log.d("CopyDataBase", "Database copied successfully.");

        } catch (IOException e) {
            // Failures are only logged; the caller gets no signal.
            Log.e("CopyDataBase", "Error copying database: " + e.getMessage());
        }
    }


}

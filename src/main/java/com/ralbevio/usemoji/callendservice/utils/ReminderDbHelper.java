package com.ralbevio.usemoji.callendservice.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbevio.usemoji.callendservice.model.Reminder;

import java.util.ArrayList;

/**
 * The reminders' SQLite store: table Reminder with the columns of the Reminder model. Values are
 * always passed as parameters.
 */
public final class ReminderDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "reminders.db";
    public static final String TABLE_REMINDER = "Reminder";

    public ReminderDbHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Reminder (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, time INTEGER, color INTEGER, mobileNumber TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Reminder");
        onCreate(db);
    }

    /** Stores the reminder and gives it the new row id; returns that id, or -1 on failure. */
    public long insertReminder(Reminder reminder) {
        ContentValues values = new ContentValues();
        values.put("title", reminder.title);
        values.put("time", reminder.time);
        values.put("color", reminder.color);
        values.put("mobileNumber", reminder.mobileNumber);
        long id = getWritableDatabase().insert(TABLE_REMINDER, null, values);
        if (id != -1) {
            reminder.id = (int) id;
        }
        return id;
    }

    /** Every stored reminder, earliest first. */
    public ArrayList<Reminder> getAllReminders() {
        return query(null, null);
    }

    /** The stored reminders still due after the given time (epoch ms), earliest first. */
    public ArrayList<Reminder> getRemindersAfter(long time) {
        return query("time > ?", new String[]{String.valueOf(time)});
    }

    /** The reminder with this row id, or null when it was deleted. */
    public Reminder getReminder(int id) {
        ArrayList<Reminder> list = query("_id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    private ArrayList<Reminder> query(String selection, String[] args) {
        ArrayList<Reminder> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_REMINDER,
                new String[]{"_id", "title", "time", "color", "mobileNumber"}, selection, args, null, null, "time ASC")) {
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.id = cursor.getInt(0);
                reminder.title = cursor.getString(1);
                reminder.time = cursor.getLong(2);
                reminder.color = cursor.getInt(3);
                reminder.mobileNumber = cursor.getString(4);
                list.add(reminder);
            }
        }
        return list;
    }
}

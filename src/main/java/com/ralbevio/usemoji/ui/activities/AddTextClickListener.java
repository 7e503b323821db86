/*
 * Handles the OK button of the add-text dialog. When the field has text, it closes the dialog and
 * inserts the text as a new row in the Autocopylist table. It then reloads the activity's list
 * from the database and gives the recycler a new adapter and layout manager so the new row shows.
 * If the field is empty, the dialog stays open and a toast appears. The activity is reached
 * through the parent listener that built the dialog.
 */
package com.ralbevio.usemoji.ui.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.EmojiReorder.AdaperEmojiReorder;

public final class AddTextClickListener implements View.OnClickListener {
    public final AutoMsgActivityClickListener parentListener;
    public final EditText editText;
    public final Dialog dialog;


    public AddTextClickListener(AutoMsgActivityClickListener autoMsgActivityClickListener, EditText editText, Dialog dialog) {
        this.parentListener = autoMsgActivityClickListener;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AutoMsgActivity autoMsgActivity = this.parentListener.activity;
        EditText editText = this.editText;
        // Only zero length is rejected, so whitespace-only text such as " " is still saved.
        if (editText.getText().toString().length() != 0) {
            this.dialog.dismiss();
            // The text is stored on the shared AutoCopy object first, and the insert reads it back
            // from there.
            autoMsgActivity.autoCopy.keyboardText = editText.getText().toString();
            SQLiteOpenHelper dbhelper = autoMsgActivity.dbhelper;
            AutoCopy autoCopy = autoMsgActivity.autoCopy;
            SQLiteDatabase database = dbhelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("automsg", autoCopy.keyboardText);
            database.insert("Autocopylist", (String) null, values);
            Log.d("Saved!!", "Saved to DB");
            // A fresh adapter is built over the reloaded list rather than updating the old one, so
            // the list always shows what the database now holds.
            autoMsgActivity.listauto = autoMsgActivity.dbhelper.getAlldata();
            autoMsgActivity.adapter = new AdaperEmojiReorder(autoMsgActivity, autoMsgActivity.listauto, autoMsgActivity);
            autoMsgActivity.recycler_copydata.setLayoutManager(new LinearLayoutManager(autoMsgActivity));
            autoMsgActivity.recycler_copydata.setAdapter(autoMsgActivity.adapter);

            return;
        }
        Toast.makeText(autoMsgActivity, "Please Enter text.....", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Lets the user enter a phrase and its shortcut, then saves the pair into the text-replacement
 * list that AddPrefs keeps as JSON under the key TextReplaceList. The static
 * TextReplaceActivity.editoradd selects the mode. With 1, saving appends a new TextReplace. With
 * 2, the fields are prefilled from the fullname and shortname extras, and saving overwrites the
 * entry at the index passed as pos. Saving checks both fields, writes through AddPrefs, shows a
 * toast and finishes, and TextReplaceActivity then reloads the list in its onResume.
 */
package com.ralbevio.usemoji.TextReplace;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.model.TextReplace;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends AppCompatActivity {
    public EditText edit_phrase;
    public EditText edit_shortcut;
    /**
     * Index of the entry being edited, read from the pos extra; it is 0 when the extra is absent.
     */
    public int position;
    public TextView txt_save;

    public AddTextActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(1);
        setContentView(R.layout.activity_add_text);
        txt_save = (TextView) findViewById(R.id.txt_save);
        edit_phrase = (EditText) findViewById(R.id.edit_phrase);
        edit_shortcut = (EditText) findViewById(R.id.edit_shortcut);
        position = getIntent().getIntExtra("pos", 0);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddTextActivity.this.onBackPressed();
            }
        });
        // In edit mode the fields start with the existing phrase and shortcut, and the button
        // reads Update instead of its layout text.
        if (TextReplaceActivity.editoradd == 2) {
            edit_phrase.setText(getIntent().getStringExtra("fullname"));
            edit_shortcut.setText(getIntent().getStringExtra("shortname"));
            txt_save.setText("Update");
        }
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddTextActivity addTextActivity = AddTextActivity.this;
                // The keyboard is hidden before validation, so it closes even when a field is
                // rejected.
                AllAdCommonClass.hidekeyboard(addTextActivity);
                // Only zero-length text is rejected; a value made of spaces passes this check and
                // the next.
                if (addTextActivity.edit_phrase.getText().toString().length() == 0) {
                    Toast.makeText(addTextActivity, "Please enter phrase word", 0).show();
                    return;
                }
                if (addTextActivity.edit_shortcut.getText().toString().length() == 0) {
                    Toast.makeText(addTextActivity, "Please enter shortcut word", 0).show();
                    return;
                }
                // 2 = update the entry at position, 1 = append a new entry
                int editoradd = TextReplaceActivity.editoradd;
                if (editoradd == 2) {
                    // The shortcut is passed first and the phrase second, the same order the
                    // append branch uses.
                    TextReplace textReplace = new TextReplace(addTextActivity.edit_shortcut.getText().toString(), addTextActivity.edit_phrase.getText().toString());
                    AddPrefs addPrefs = new AddPrefs(addTextActivity);
                    int position = addTextActivity.position;
                    List<TextReplace> textReplaceList = addPrefs.getTextReplaceList();
                    // If nothing is stored or pos falls outside the list (for example pos 3 in a
                    // list of 3), nothing is written, yet the toast below still shows.
                    if (textReplaceList != null && position >= 0 && position < textReplaceList.size()) {
                        textReplaceList.set(position, textReplace);
                        // The whole list is serialized again, and the result replaces the previous
                        // JSON string under the same key.
                        String json = addPrefs.gson.toJson(textReplaceList);
                        addPrefs.editor.putString("TextReplaceList", json).apply();
                    }
                    Toast.makeText(addTextActivity, "Successfully Added", 0).show();
                } else if (editoradd == 1) {
                    AddPrefs addPrefs2 = new AddPrefs(addTextActivity);
                    String shortcut = addTextActivity.edit_shortcut.getText().toString();
                    String phrase = addTextActivity.edit_phrase.getText().toString();
                    List<TextReplace> textReplaceList2 = addPrefs2.getTextReplaceList();
                    // A null list means nothing has been saved yet, so an empty one is started and
                    // the first entry creates the stored list.
                    if (textReplaceList2 == null) {
                        textReplaceList2 = new ArrayList<>();
                    }
                    // The pair is added at the end, so it takes index size minus one; an equal
                    // entry already in the list is not checked for.
                    textReplaceList2.add(new TextReplace(shortcut, phrase));
                    String json2 = addPrefs2.gson.toJson(textReplaceList2);
                    addPrefs2.editor.putString("TextReplaceList", json2).apply();
                    Toast.makeText(addTextActivity, "Successfully Added", 0).show();
                }
                // The screen finishes on every path past validation, including an editoradd value
                // other than 1 or 2, which saves nothing.
                addTextActivity.finish();
            }
        });
    }
}

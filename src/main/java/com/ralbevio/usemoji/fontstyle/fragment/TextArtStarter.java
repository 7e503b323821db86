package com.ralbevio.usemoji.fontstyle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Starts the Text Art page: builds the first list from the spinner's wrap mode and the field's
 * text, and rebuilds it whenever another mode is picked in the spinner.
 */
public final class TextArtStarter implements Runnable, AdapterView.OnItemSelectedListener {

    public final text_art_frag fragment;
    public final Spinner spinner;
    public final EditText editText;

    public TextArtStarter(text_art_frag fragment, Spinner spinner, EditText editText) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.editText = editText;
    }

    @Override
    public void run() {
        spinner.setOnItemSelectedListener(this);
        // An empty field is turned into "text decoration" by the first build.
        fragment.setUpArts(spinner.getSelectedItemPosition(), editText.getText().toString());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.setUpArts(position, typedText());
    }

    /** With no mode selected, the list wraps both sides (getArt's default). */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.setUpArts(-1, typedText());
    }

    /** Same placeholder as the field's text watcher uses for an empty field. */
    private String typedText() {
        String text = editText.getText().toString();
        return text.isEmpty() ? "type something" : text;
    }
}

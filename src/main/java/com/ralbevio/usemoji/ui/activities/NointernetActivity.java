/*
 * Shows the activity_nointernet layout and has no other behavior.
 */
package com.ralbevio.usemoji.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbevio.usemoji.R;

public class NointernetActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nointernet);

    }
}

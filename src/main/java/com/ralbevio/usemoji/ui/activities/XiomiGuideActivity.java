/*
 * Edge-to-edge guide screen that closes when tapped anywhere on its root layout. It shows the
 * autostart string extra when the intent carries one, and otherwise keeps the layout's text.
 */
package com.ralbevio.usemoji.ui.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.ralbevio.usemoji.R;

public class XiomiGuideActivity extends AppCompatActivity {
    public RelativeLayout relLay;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.xiomiguide_activity);
        // The insets pass through unchanged, so no padding keeps content off the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.translayRel), (v, insets) -> {
            return insets;
        });

        relLay = findViewById(R.id.translayRel);
        TextView textTrans = findViewById(R.id.text_trans);

        relLay.setOnClickListener(view -> finish());
        String autostart = getIntent().getStringExtra("autostart");
        // A missing extra gives null, and in that case the text view is left as the layout defines
        // it.
        if (autostart != null) {
            textTrans.setText(autostart);
        }


    }
}

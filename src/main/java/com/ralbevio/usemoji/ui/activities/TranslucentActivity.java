/*
 * Shows a screen of text that closes when tapped. It draws edge to edge, and its message comes
 * from an optional string extra in the launching intent, autostart or inputkeyboard; if neither is
 * sent, the layout's own text stays.
 */
package com.ralbevio.usemoji.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.ralbevio.usemoji.R;

public class TranslucentActivity extends AppCompatActivity {
    public RelativeLayout relLay;
@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdge.enable(this);
    setContentView(R.layout.translucent_activity);
    Log.e("checkopenornot", "onCreate: " );
    // Returning the insets unchanged applies no padding, so content extends under the system bars.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.translayRel), (v, insets) -> {
        return insets;
    });

    relLay = findViewById(R.id.translayRel);
    TextView text_trans = findViewById(R.id.text_trans);

    relLay.setOnClickListener(view -> finish());
    String autostart = getIntent().getStringExtra("autostart");
    String inputkeyboard = getIntent().getStringExtra("inputkeyboard");
    if (autostart != null) {
        text_trans.setText(autostart);
    }
    // Checked after autostart, so when both extras are present the inputkeyboard text is the one
    // shown.
    if (inputkeyboard != null) {
        text_trans.setText(inputkeyboard);
    }


}
}

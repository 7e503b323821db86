/*
 * Settings screen for two emoji key options, each a switch paired with a preview image. On
 * creation it reads both stored flags from the application preferences to choose the starting
 * images and switch states. It then wires each switch to write its flag back with a synchronous
 * commit and update its preview. The keys are emoji_onoff and recentemoji_onoff, the same keys
 * EmojiKeySwitchListener writes.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;

public class SettingAppearanceActivity extends AppCompatActivity
{
    /**
     * Both fields are filled in onCreate; the listeners below read the image fields, so they must
     * be set before any switch can change.
     */
    public SwitchCompat btnRecentEmojiOnPress,btnEmojiOnPress;
    public ImageView img_emoji_key, img_recent_emoji_key;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_appearance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.imgBack).setOnClickListener(view -> onBackPressed());
        btnRecentEmojiOnPress = findViewById(R.id.btnRecentEmojiOnPress);
        btnEmojiOnPress = findViewById(R.id.btnEmojiOnPress);
        img_emoji_key=findViewById(R.id.img_emoji_key);
        img_recent_emoji_key=findViewById(R.id.img_recent_emoji_key);
        // Previews are set from the stored flags before the switches are touched, so the saved
        // state shows even if the user never toggles anything.
        if (ApplicationClass.application.getStoreBooleanValue("emoji_onoff"))
        {
            img_emoji_key.setImageResource(R.drawable.emoji_key);
        }else{
            img_emoji_key.setImageResource(R.drawable.default_emoji);
        }
        if (ApplicationClass.application.getStoreBooleanValue("recentemoji_onoff"))
        {
            img_recent_emoji_key.setImageResource(R.drawable.recent_emoji_key);
        }else{
            img_recent_emoji_key.setImageResource(R.drawable.default_emoji);
        }

        // The checked state is restored before the listener is attached, so restoring it cannot
        // trigger a write or an image swap.
        btnEmojiOnPress.setChecked(ApplicationClass.application.getStoreBooleanValue("emoji_onoff"));
        // On true it shows emoji_key and on false default_emoji, matching the initial choice made
        // above for the same flag.
        btnEmojiOnPress.setOnCheckedChangeListener((compoundButton, b) -> {
            ApplicationClass.application.editor.putBoolean("emoji_onoff",b);
            ApplicationClass.application.editor.commit();
           if (b)
           {
               img_emoji_key.setImageResource(R.drawable.emoji_key);
           }else{
               img_emoji_key.setImageResource(R.drawable.default_emoji);
           }
        });

        btnRecentEmojiOnPress.setChecked(ApplicationClass.application.getStoreBooleanValue("recentemoji_onoff"));
        // Mirrors the emoji switch, with recentemoji_onoff and recent_emoji_key.
        btnRecentEmojiOnPress.setOnCheckedChangeListener((compoundButton, b) -> {
            ApplicationClass.application.editor.putBoolean("recentemoji_onoff",b);
            ApplicationClass.application.editor.commit();
            if (b)
            {
                img_recent_emoji_key.setImageResource(R.drawable.recent_emoji_key);
            }else{
                img_recent_emoji_key.setImageResource(R.drawable.default_emoji);
            }
        });
    }
}

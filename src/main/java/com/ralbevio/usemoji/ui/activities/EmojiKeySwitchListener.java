/*
 * Handles one of two appearance switches, chosen by switchId. Each change saves the new checked
 * state under that switch's preference key with a synchronous commit, then swaps the matching
 * preview image in the owning settings activity to its on or off drawable. The activity's image
 * views must already be found before any change fires.
 */
package com.ralbevio.usemoji.ui.activities;

import android.widget.CompoundButton;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;

public final class EmojiKeySwitchListener
        implements CompoundButton.OnCheckedChangeListener {
    // 0 handles the emoji key switch, any other value the recent emoji key switch
    public final int switchId;
    public final SettingAppearanceActivity activity;

    /**
     * Argument i becomes switchId: for example, 0 drives emoji_onoff and img_emoji_key, while 1 or
     * any other value drives recentemoji_onoff and img_recent_emoji_key.
     */
    public EmojiKeySwitchListener(
            SettingAppearanceActivity settingAppearanceActivity, int i) {
        this.switchId = i;
        this.activity = settingAppearanceActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.switchId) {
            case 0:
                ApplicationClass applicationClass = ApplicationClass.application;
                applicationClass.editor.putBoolean("emoji_onoff", z);
                // commit finishes the write before returning, so the stored flag already matches z
                // when the preview changes.
                applicationClass.editor.commit();
                SettingAppearanceActivity settingAppearanceActivity = this.activity;
                if (z) {
                    settingAppearanceActivity.img_emoji_key.setImageResource(
                            R.drawable.emoji_key);
                    return;
                } else {
                    // Both switches use default_emoji as their off image, so only the on images
                    // tell them apart.
                    settingAppearanceActivity.img_emoji_key.setImageResource(
                            R.drawable.default_emoji);
                    return;
                }
            default:
                ApplicationClass applicationClass2 = ApplicationClass.application;
                applicationClass2.editor.putBoolean("recentemoji_onoff", z);
                applicationClass2.editor.commit();
                SettingAppearanceActivity settingAppearanceActivity2 = this.activity;
                if (z) {
                    settingAppearanceActivity2.img_recent_emoji_key.setImageResource(
                            R.drawable.recent_emoji_key);
                    return;
                } else {
                    settingAppearanceActivity2.img_recent_emoji_key.setImageResource(
                            R.drawable.default_emoji);
                    return;
                }
        }
    }
}

package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;

import com.ralbevio.usemoji.Iphone_ringtone.MainSoluActivity;
import com.ralbevio.usemoji.TextReplace.TextReplaceActivity;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.fontstyle.FontsListActivity;

/**
 * What a home tile does once the ad gate lets it through (MyListener), or, kind 24, the check run
 * after the input-method picker (Runnable). Kinds: 24 keyboard tile, 27 ringtones, 28 fonts,
 * 29 themes, 30 text replacement.
 */
public final class HomeTileAction implements AllAdCommonClass.MyListener, Runnable {
    public final BusinessActivity activity;
    public final int kind;

    public HomeTileAction(BusinessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void callback() {
        switch (kind) {
            case 27:
                activity.startActivity(new Intent(activity, MainSoluActivity.class));
                return;
            case 28:
                activity.startActivity(new Intent(activity, FontsListActivity.class));
                return;
            case 29:
                activity.startActivity(new Intent(activity, IphoneThemeActivity.class));
                return;
            case 30:
                activity.startActivity(new Intent(activity, TextReplaceActivity.class));
                return;
            default:
                run();
        }
    }

    /** Kind 24: shows or hides the set-keyboard tile by the default input method now in force. */
    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.updateSetKeyboardTile();
        }
    }
}

package com.ralbevio.usemoji.TextReplace;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralbevio.usemoji.R;

/**
 * First-time guide of the text-replace screen: a bubble under the "+" icon telling what it does.
 * It is shown once; showing it stores "FirstTimeGuide" false, and a tap anywhere closes it.
 */
public final class TextReplaceGuide implements Runnable {
    public final TextReplaceActivity activity;

    public TextReplaceGuide(TextReplaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.img_add.getWindowToken() == null) {
            return;
        }
        View guide = LayoutInflater.from(activity).inflate(R.layout.text_replace_guide, null);
        final PopupWindow popupWindow = new PopupWindow(guide, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(activity.img_add);
        activity.getSharedPreferences("USER PREFS", 0).edit().putBoolean("FirstTimeGuide", false).apply();
    }
}

package com.ralbevio.usemoji.fontstyle;

import android.content.Context;

import java.util.ArrayList;

/**
 * Two roles behind kind. Kind 0 is the text-art generator of the Text Art page: one and two hold
 * the parallel left and right decorations (String[]) that text_art_frag sets. Kind 9 is the view
 * binding of activity_intro: root is the RelativeLayout root, three the banner shimmer, one the
 * banner frame (FrameLayout) and two the bottom ad bar (RelativeLayout).
 */
public final class getArt {

    // 0: text-art generator, 9: activity_intro binding
    public final int kind;
    public Context mContext;
    public Object root;
    public Object one;
    public Object two;
    public Object three;

    public getArt(int kind) {
        this.kind = kind;
    }

    public getArt(Object root, Object three, Object one, Object two, int kind) {
        this.kind = kind;
        this.root = root;
        this.three = three;
        this.one = one;
        this.two = two;
    }

    /**
     * Kind 0 only. Returns text wrapped in each decoration pair, in table order. mode is the
     * Text Art spinner position: 1 puts only the left decoration before the text, 2 only the right
     * one after it, anything else (0, or -1 with no selection) wraps both sides.
     */
    public ArrayList<String> generate(int mode, String text) {
        String[] left = (String[]) one;
        String[] right = (String[]) two;
        int count = Math.min(left.length, right.length);
        ArrayList<String> arts = new ArrayList<>(count);
        for (int k = 0; k < count; k++) {
            switch (mode) {
                case 1:
                    arts.add(left[k] + text);
                    break;
                case 2:
                    arts.add(text + right[k]);
                    break;
                default:
                    arts.add(left[k] + text + right[k]);
                    break;
            }
        }
        return arts;
    }
}

/*
 * Rebuilds the text-art items of a text_art_frag off the main thread and then posts showArts to
 * the main looper. Mode 0 calls getlist with the given text and asks for a redraw of the existing
 * adapter. Any other mode maps an empty text to "text decoration" and asks for a new adapter. Any
 * exception ends the run without posting anything.
 */
package com.ralbevio.usemoji.fontstyle.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TextArtListTask implements Runnable {

    // 0: refresh the existing adapter, otherwise: build the list for a new adapter
    public final int classId;
    public final text_art_frag this$0;
    public final String val$str;
    public final int val$i;

    public TextArtListTask(text_art_frag fragment, String str, int i, int classId) {
        this.classId = classId;
        this.this$0 = fragment;
        this.val$str = str;
        this.val$i = i;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                try {
                    this$0.getlist(val$i, val$str);
                    new Handler(Looper.getMainLooper()).post(() -> this$0.showArts(0));
                } catch (Exception unused) {
                }
                return;
            default:
                String str = val$str;
                boolean equals;
                try {
                    // A null text throws here, and the run returns without building a list.
                    equals = str.equals("");
                } catch (Exception e) {
                    return;
                }

                int i = val$i;
                text_art_frag fragment = this$0;
                try {
                    if (equals) {
                        fragment.getlist(i, "text decoration");
                    } else {
                        fragment.getlist(i, str);
                        Log.e("bkjhb", "run: " + str);
                    }

                    new Handler(Looper.getMainLooper()).post(() -> this$0.showArts(1));
                } catch (Exception e) {
                }
                return;
        }
    }
}

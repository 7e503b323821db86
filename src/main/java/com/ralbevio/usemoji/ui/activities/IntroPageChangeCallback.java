/*
 * Turns ViewPager2 page events into one of two behaviours, fixed by the integer given at
 * construction. IntroActivity registers it with 0 and itself, so only page selection acts, setting
 * the button label. The no-argument constructor instead gives a fan-out, where the helpers pass
 * each event to every callback in the held list, in list order.
 */
package com.ralbevio.usemoji.ui.activities;

import androidx.viewpager2.widget.ViewPager2;

import com.ralbevio.usemoji.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Which behaviour runs depends on $r8$classId. Variant 0 updates IntroActivity's button text.
 * Variant 2 forwards each event to a list of callbacks.
 */
public final class IntroPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * 0 relabels IntroActivity's button. 2 forwards all three events. Any other value forwards
     * selection and scroll-state changes but drops scroll progress.
     */
    public final int $r8$classId;
    /**
     * Must be an IntroActivity when $r8$classId is 0 and an ArrayList of OnPageChangeCallback
     * otherwise, or the casts in the callbacks throw ClassCastException.
     */
    public final Object this$0;

    /**
     * The list starts empty, with an initial capacity of 3.
     */
    public IntroPageChangeCallback() {
        this.$r8$classId = 2;
        this.this$0 = new ArrayList<>(3);
    }

    /**
     * The pairing of obj with i must follow the rule on this$0.
     */
    public IntroPageChangeCallback(Object obj, int i) {
        this.$r8$classId = i;
        this.this$0 = obj;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.$r8$classId) {
            case 0:
                return;
            case 2:
                onPageScrolledHelper(f, i, i2);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.$r8$classId) {
            case 0:
                IntroActivity introActivity = (IntroActivity) this.this$0;
                // Page 2 is the third and last page. For example, selecting page 1 shows
                // title_next and selecting page 2 shows title_start.
                if (i == 2) {
                    introActivity.txt_next.setText(introActivity.getString(R.string.title_start));
                    return;
                } else {
                    introActivity.txt_next.setText(introActivity.getString(R.string.title_next));
                    return;
                }
            default:
                onPageSelectedHelper(i);
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                onPageScrollStateChangedHelper(i);
                return;
        }
    }

    /**
     * The size is read once before the loop, and each callback is then called in list order. A
     * ConcurrentModificationException during dispatch is rethrown as IllegalStateException,
     * keeping the original as its cause.
     */
    private void onPageScrollStateChangedHelper(int i) {
        try {
            ArrayList arrayList = (ArrayList) this.this$0;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((ViewPager2.OnPageChangeCallback) arrayList.get(i2)).onPageScrollStateChanged(i);
            }
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }

    /**
     * Takes the offset first but forwards the arguments in ViewPager2's order: position, offset,
     * offset in pixels.
     */
    private void onPageScrolledHelper(float f, int i, int i2) {
        try {
            ArrayList arrayList = (ArrayList) this.this$0;
            int size = arrayList.size();
            for (int i3 = 0; i3 < size; i3++) {
                ((ViewPager2.OnPageChangeCallback) arrayList.get(i3)).onPageScrolled(i, f, i2);
            }
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }

    /**
     * Uses the same dispatch pattern as the other helpers, applied to page selection.
     */
    private void onPageSelectedHelper(int i) {
        try {
            ArrayList arrayList = (ArrayList) this.this$0;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((ViewPager2.OnPageChangeCallback) arrayList.get(i2)).onPageSelected(i);
            }
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
        }
    }
}

package com.ralbevio.usemoji.adsworld;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** Small builders for the intro pages' entrance animations. */
public final class Anu {

    private Anu() {
    }

    /** All the animators in one set: together when {@code together}, else one after another. */
    public static AnimatorSet set(boolean together, Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (together) {
            animatorSet.playTogether(animators);
        } else {
            animatorSet.playSequentially(animators);
        }
        return animatorSet;
    }

    /** The view fades in while rising 60 px into place, after {@code delay} ms. */
    public static Animator animConversationIn(View view, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 60.0f, 0.0f));
        animator.setStartDelay(delay);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /** One property of the view from {@code from} to {@code to}. */
    public static ObjectAnimator prop(View view, Property<View, Float> property, long delay, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
}

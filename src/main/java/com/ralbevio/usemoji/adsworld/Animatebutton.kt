package com.ralbevio.usemoji.adsworld

import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView

/** Button cue: the card fills with its active colour from the centre outwards, over and over. */
class Animatebutton {
    companion object {
        /**
         * Puts a centre [WipeDrawable] (track [inactiveColor], fill [activeColor]) behind the card and runs
         * its progress from 0 to 1 on repeat until the card leaves the window.
         */
        fun animateCenterWipeColor(card: MaterialCardView, inactiveColor: Int, cornerRadius: Float, activeColor: Int) {
            val wipeDrawable = WipeDrawable(inactiveColor, cornerRadius, activeColor, 0)
            card.setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
            card.background = wipeDrawable
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1500L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    wipeDrawable.progress = it.animatedValue as Float
                    wipeDrawable.invalidateSelf()
                }
            }
            card.post { animator.start() }
            card.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {}
                override fun onViewDetachedFromWindow(v: android.view.View) {
                    animator.cancel()
                }
            })
        }
    }
}

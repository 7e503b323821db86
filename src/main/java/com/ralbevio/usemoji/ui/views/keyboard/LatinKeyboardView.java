package com.ralbevio.usemoji.ui.views.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.ralbevio.usemoji.R;

import java.util.List;

/**
 * Keyboard view that draws its own keys over its background: plain keys on the default colour,
 * or see-through keys over a theme picture, with the background's opacity set apart. It can also
 * serve as a still preview (no key popups, touches off).
 */
public class LatinKeyboardView extends BaseKeyboardView {

    /** The keyboard last given to {@link #setKeyboard}, when it is one of ours (else null). */
    public Keyboard currentKeyboard;

    private boolean transparentKeyBG = false;
    private boolean keyboardPreview = false;
    private boolean touchEnabled = true;
    private int bgOpacity = 255;
    private CharSequence currentText = "";

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setKeyboard(android.inputmethodservice.Keyboard keyboard) {
        currentKeyboard = keyboard instanceof Keyboard ? (Keyboard) keyboard : null;
        super.setKeyboard(keyboard);
    }

    /** Sets the shift state (1 off, 2 once, 3 caps lock) of the keyboard shown and redraws it. */
    public void setShiftState(int shiftState) {
        if (currentKeyboard != null) {
            currentKeyboard.setShiftState(shiftState);
            invalidateAllKeys();
        }
    }

    /** True draws see-through keys with white labels (for a picture background). */
    public void setTransparentKeyBG(boolean transparentKeyBG) {
        this.transparentKeyBG = transparentKeyBG;
        invalidateAllKeys();
    }

    /** Opacity (0 to 255) of the current background; the keys keep theirs. */
    public void setCurrentBGOpacity(int opacity) {
        bgOpacity = Math.max(0, Math.min(255, opacity));
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(bgOpacity);
        }
        invalidate();
    }

    /** True makes the view a still preview: no key popups while it is on. */
    public void setKeyboardPreviewEnabled(boolean keyboardPreview) {
        this.keyboardPreview = keyboardPreview;
        if (keyboardPreview) {
            super.setPreviewEnabled(false);
        }
    }

    @Override
    public void setPreviewEnabled(boolean previewEnabled) {
        super.setPreviewEnabled(previewEnabled && !keyboardPreview);
    }

    /** False lets touches pass through the view without pressing keys. */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * The text typed so far. The Done key (-4) is drawn as the accent key while there is text,
     * and as a plain function key while it is empty.
     */
    public void setCurrentText(CharSequence currentText) {
        this.currentText = currentText == null ? "" : currentText.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (!touchEnabled) {
            return false;
        }
        return super.onTouchEvent(me);
    }

    @Override
    public void onDraw(Canvas canvas) {
        android.inputmethodservice.Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        Context context = getContext();
        int labelColor = ContextCompat.getColor(context, transparentKeyBG ? R.color.white : R.color.black);
        List<android.inputmethodservice.Keyboard.Key> keys = keyboard.getKeys();
        for (android.inputmethodservice.Keyboard.Key key : keys) {
            int left = getPaddingLeft() + key.x;
            int top = getPaddingTop() + key.y;
            boolean function = key.codes != null && key.codes.length > 0 && key.codes[0] < 0;
            int backgroundRes;
            if (transparentKeyBG) {
                backgroundRes = R.drawable.test_key_transparent_background;
            } else if (function && key.codes[0] == -4 && currentText.length() > 0) {
                backgroundRes = R.drawable.test_key_action_background;
            } else if (function) {
                backgroundRes = R.drawable.test_key_function_background;
            } else {
                backgroundRes = R.drawable.test_key_background;
            }
            Drawable keyBackground = ContextCompat.getDrawable(context, backgroundRes);
            if (keyBackground != null) {
                keyBackground.setState(key.getCurrentDrawableState());
                keyBackground.setBounds(left, top, left + key.width, top + key.height);
                keyBackground.draw(canvas);
            }
            if (key.icon != null) {
                Drawable icon = key.icon.mutate();
                icon.setTint(labelColor);
                int size = Math.min(Math.min(key.width, key.height) * 3 / 5,
                        Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
                int iconLeft = left + (key.width - size) / 2;
                int iconTop = top + (key.height - size) / 2;
                icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                icon.draw(canvas);
            } else if (key.label != null) {
                String label = key.label.toString();
                if (keyboard.isShifted() && label.length() < 3 && Character.isLowerCase(label.charAt(0))) {
                    label = label.toUpperCase();
                }
                labelPaint.setColor(labelColor);
                labelPaint.setTextSize(key.height * (label.length() > 1 ? 0.3f : 0.48f));
                labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                canvas.drawText(label, left + key.width / 2f, top + (key.height + textBounds.height()) / 2f, labelPaint);
            }
        }
    }
}

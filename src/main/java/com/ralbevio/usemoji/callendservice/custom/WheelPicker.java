/*
 * Draws a vertical list of strings as a wheel whose scroll position is a pixel offset from item 0,
 * item i being centred at offset i × itemHeight. Drags move the offset directly; on release a tap,
 * a fling or a slow drag each ends in settleAt, which animates onto an item boundary. The
 * scrollStep runnable drives each animation frame, and the state field tells it whether a finished
 * scroller still needs a snap (after a fling) or should report onWheelSelected (after a snap).
 * Every offset change goes through setScrollOffset, which clamps it and reports onWheelScrolled.
 */
package com.ralbevio.usemoji.callendservice.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: drag or fling it, it settles on the item nearest the centre line
 * and reports the choice through {@link OnWheelChangeListener}.
 */
public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        /** The wheel moved; offset is the scroll position in pixels (item index × item height). */
        void onWheelScrolled(int offset);

        /** The wheel came to rest on an item. */
        void onWheelSelected();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_FLINGING = 2;
    private static final int STATE_SETTLING = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * 2.2 times the text size; e.g. 18 sp at density 2 gives 36 px text and an item height of 79
     * px, the fraction dropped.
     */
    private final int itemHeight;
    /**
     * Sets the measured height: 5 items of 79 px give 395 px plus padding.
     */
    private final int visibleItemCount = 5;
    private final int textColor = 0xFF9E9E9E;
    private final int selectedTextColor = 0xFF212121;

    private List<String> data = new ArrayList<>();
    private OnWheelChangeListener onWheelChangeListener;
    private VelocityTracker velocityTracker;
    private int scrollOffset;
    private int state = STATE_IDLE;
    private float downY;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2.2f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        // Pulls the offset back when the new list is shorter, so it never points past the last
        // item.
        scrollOffset = Math.min(scrollOffset, maxOffset());
        requestLayout();
        invalidate();
    }

    public List<String> getData() {
        return data;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /** Moves the wheel to the item at once, without telling the listener. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        state = STATE_IDLE;
        // An empty list gives min(position, -1), raised to 0 by the outer max, so the offset stays
        // 0.
        scrollOffset = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        if (data.isEmpty()) {
            return 0;
        }
        // Picks the item nearest the centre line: with itemHeight 79, offset 120 gives 1.52,
        // rounded to item 2.
        int position = Math.round(scrollOffset / (float) itemHeight);
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void setScrollOffset(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxOffset()));
        // The listener hears only real changes, so dragging past either end reports nothing.
        if (clamped != scrollOffset) {
            scrollOffset = clamped;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelScrolled(scrollOffset);
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.measureText("00");
        for (String item : data) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        // Widest item text, at least as wide as "00", plus one item height of margin and the
        // padding.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Shifts the baseline so the text's vertical middle sits on each item's y.
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        int current = getCurrentItemPosition();
        // With 5 visible items this is 3, drawing one extra item at each edge so items sliding
        // into view are already drawn.
        int half = visibleItemCount / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            // Items fade with their distance from the centre line.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            paint.setColor(i == current ? selectedTextColor : textColor);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(data.get(i), centerX, y + baseline, paint);
        }
        // Lines above and below the selected item.
        paint.setColor(textColor);
        paint.setAlpha(255);
        float half1 = itemHeight / 2f;
        canvas.drawLine(0, centerY - half1, getWidth(), centerY - half1, paint);
        canvas.drawLine(0, centerY + half1, getWidth(), centerY + half1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                downY = lastY = event.getY();
                state = STATE_DRAGGING;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moving the finger up lowers y and raises the offset, bringing later items to the
                // centre.
                setScrollOffset(scrollOffset + (int) (lastY - y));
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // Movement within the touch slop counts as a tap rather than a drag.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap above or below the centre moves the wheel to the tapped item.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleAt((getCurrentItemPosition() + steps) * itemHeight);
                    performClick();
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    state = STATE_FLINGING;
                    // Velocity is negated because a downward finger lowers the offset; the fling
                    // is bounded to 0..maxOffset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    postOnAnimation(scrollStep);
                } else {
                    settle();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settle() {
        settleAt(getCurrentItemPosition() * itemHeight);
    }

    private void settleAt(int target) {
        target = Math.max(0, Math.min(target, maxOffset()));
        // Already on the target: the selection is reported at once, with no animation.
        if (target == scrollOffset) {
            state = STATE_IDLE;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelSelected();
            }
            return;
        }
        state = STATE_SETTLING;
        // A 200 ms animation from the current offset to the target, advanced frame by frame by
        // scrollStep.
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        postOnAnimation(scrollStep);
    }

    /** One animation frame of a fling or of the settling onto an item. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // A fling can stop between items, so its end leads to a snap, and the snap's own end
            // reports the selection.
            if (scroller.computeScrollOffset()) {
                setScrollOffset(scroller.getCurrY());
                postOnAnimation(this);
            } else if (state == STATE_FLINGING) {
                settle();
            } else if (state == STATE_SETTLING) {
                state = STATE_IDLE;
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected();
                }
            }
        }
    };
}

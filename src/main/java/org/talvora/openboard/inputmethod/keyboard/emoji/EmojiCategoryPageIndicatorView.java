package org.talvora.openboard.inputmethod.keyboard.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar under the tabs: the background, with the part of the current page (moved on by the
 * scroll offset) drawn in the indicator colour.
 */
public final class EmojiCategoryPageIndicatorView extends View {
    private final Paint mPaint = new Paint();
    private int mCategoryPageSize = 0;
    private int mCurrentCategoryPageId = 0;
    private float mOffset = 0.0f;

    public EmojiCategoryPageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(final int foregroundColor, final int backgroundColor) {
        mPaint.setColor(foregroundColor);
        setBackgroundColor(backgroundColor);
    }

    public void setCategoryPageId(final int size, final int id, final float offset) {
        mCategoryPageSize = size;
        mCurrentCategoryPageId = id;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // One page (or none) leaves only the background.
        if (mCategoryPageSize <= 1) {
            return;
        }
        final float width = getWidth();
        final float pageWidth = width / mCategoryPageSize;
        final float left = Math.min(pageWidth * (mCurrentCategoryPageId + mOffset), width - pageWidth);
        canvas.drawRect(left, 0, left + pageWidth, getHeight(), mPaint);
    }
}

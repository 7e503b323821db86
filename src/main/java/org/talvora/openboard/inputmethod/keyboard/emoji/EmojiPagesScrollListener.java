package org.talvora.openboard.inputmethod.keyboard.emoji;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the emoji pages as they scroll: the first visible page becomes the current page of the
 * category, the page indicator moves with the scroll, and the page is remembered when the list
 * comes to rest.
 */
public final class EmojiPagesScrollListener extends RecyclerView.OnScrollListener {
    private final EmojiPalettesView mPalettesView;

    public EmojiPagesScrollListener(final EmojiPalettesView palettesView) {
        mPalettesView = palettesView;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final LinearLayoutManager layoutManager = mPalettesView.mEmojiLayoutManager;
        final int pageId = layoutManager.findFirstVisibleItemPosition();
        final View page = layoutManager.findViewByPosition(pageId);
        if (pageId == RecyclerView.NO_POSITION || page == null || page.getHeight() == 0) {
            return;
        }
        final EmojiCategory category = mPalettesView.mEmojiCategory;
        category.mCurrentCategoryPageId = pageId;
        final float offset = (float) -page.getTop() / page.getHeight();
        mPalettesView.mEmojiCategoryPageIndicatorView.setCategoryPageId(
                category.getCurrentCategoryPageCount(), pageId, offset);
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            final EmojiCategory category = mPalettesView.mEmojiCategory;
            category.mPrefs.edit().putInt("last_shown_emoji_category_page_id",
                    category.mCurrentCategoryPageId).apply();
        }
    }
}

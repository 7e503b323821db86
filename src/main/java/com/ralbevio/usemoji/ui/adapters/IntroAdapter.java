/*
 * Feeds the emoji palette's pager: each page is a grid of TextViews built once per holder and
 * rebound to the current category's keys for that position. A touch on a cell moves one tracked
 * key through press, release or cancel and reports each step to the OnKeyEventListener. Keys reach
 * the recents through registerKey, which adds them at once unless the recents page is showing.
 * While that page shows, they queue until flushPendingRecentKeys adds them and redraws.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;

import java.util.ArrayList;
import java.util.List;

import org.talvora.openboard.inputmethod.keyboard.Key;
import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiCategory;
import org.talvora.openboard.inputmethod.keyboard.emoji.OnKeyEventListener;

/**
 * The pages of the emoji palette's current category: position = page id, each page a grid of the
 * layout set's rows and columns of emoji keys. Keys typed while the recents are shown wait in a
 * pending list, so that page does not reorder under the finger, until flushPendingRecentKeys.
 */
public final class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.PageViewHolder> {
    /**
     * Supplies the page count, the grid's row and column counts, each page's keys and the recents
     * store.
     */
    private final EmojiCategory mEmojiCategory;
    private final OnKeyEventListener mListener;
    /**
     * Duplicates are kept, and the flush adds them in the order they were typed.
     */
    private final ArrayList<Key> mPendingRecentKeys = new ArrayList<>();
    /**
     * The one key held down, set together with mCurrentKeyView on ACTION_DOWN and cleared
     * together. releaseCurrentKey relies on the view being non-null whenever the key is.
     */
    private Key mCurrentKey;
    private View mCurrentKeyView;

    public IntroAdapter(final EmojiCategory emojiCategory, final OnKeyEventListener listener) {
        mEmojiCategory = emojiCategory;
        mListener = listener;
    }

    static final class PageViewHolder extends RecyclerView.ViewHolder {
        final ArrayList<TextView> keyViews = new ArrayList<>();

        PageViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Re-read on every call, so it follows whatever category is current.
        return mEmojiCategory.getCurrentCategoryPageCount();
    }

    @Override
    public PageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();
        final LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final PageViewHolder holder = new PageViewHolder(page);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below, so the size is not scaled a
        // second time.
        final float textSize = context.getResources().getDimension(R.dimen.config_emoji_key_text_size);
        // With 3 rows and 6 columns this builds 18 cells of equal size (0 size plus weight 1 in
        // each direction). keyViews is row-major, so row 1, column 2 is index 1*6+2 = 8.
        for (int row = 0; row < mEmojiCategory.mLayoutSet.mRowCount; row++) {
            final LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            page.addView(rowView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            for (int column = 0; column < mEmojiCategory.mLayoutSet.mColumnCount; column++) {
                final TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                keyView.setBackgroundResource(R.drawable.emoji_key_background);
                rowView.addView(keyView, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                holder.keyViews.add(keyView);
            }
        }
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final PageViewHolder holder, final int position) {
        final List<Key> keys = mEmojiCategory.getKeysOfPage(mEmojiCategory.mCurrentCategoryId, position);
        for (int i = 0; i < holder.keyViews.size(); i++) {
            final TextView keyView = holder.keyViews.get(i);
            // A last page may hold fewer keys than cells. With 18 cells and 5 keys, cells 5 to 17
            // are blanked, because a recycled holder would otherwise keep an earlier page's labels
            // and listeners.
            if (i >= keys.size()) {
                keyView.setText(null);
                keyView.setOnTouchListener(null);
                continue;
            }
            final Key key = keys.get(i);
            keyView.setText(key.getLabel());
            keyView.setContentDescription(key.getLabel());
            // The lambda captures this bind's key, and rebinding replaces the listener.
            keyView.setOnTouchListener((v, event) -> onKeyTouch(key, v, event));
        }
    }

    private boolean onKeyTouch(final Key key, final View view, final MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true claims the gesture, so the later ACTION_UP or ACTION_CANCEL comes to
            // this view.
            case MotionEvent.ACTION_DOWN:
                mCurrentKey = key;
                mCurrentKeyView = view;
                view.setPressed(true);
                mListener.onPressKey(key);
                return true;
            case MotionEvent.ACTION_UP:
                // Acts only if this key is still the tracked one, so an UP after a cancel does
                // nothing. Registering the key is left to the listener.
                if (mCurrentKey == key) {
                    view.setPressed(false);
                    mCurrentKey = null;
                    mCurrentKeyView = null;
                    mListener.onReleaseKey(key);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Clears the pressed state without calling the listener or adding to the recents.
                releaseCurrentKey(false /* withKeyRegistering */);
                return true;
            default:
                // Other actions, such as moves, are consumed and change nothing.
                return true;
        }
    }

    /** Lets go of the key held down, if any, and with withKeyRegistering counts it as typed. */
    public void releaseCurrentKey(final boolean withKeyRegistering) {
        // With no key held, a call does nothing, so repeated calls do no harm.
        if (mCurrentKey == null) {
            return;
        }
        mCurrentKeyView.setPressed(false);
        if (withKeyRegistering) {
            registerKey(mCurrentKey);
        }
        mCurrentKey = null;
        mCurrentKeyView = null;
    }

    /** A typed key joins the recents; while the recents are shown it waits in the pending list. */
    public void registerKey(final Key key) {
        // Adding now would reorder the recents page on screen, so the key waits in the pending
        // list.
        if (mEmojiCategory.mCurrentCategoryId == EmojiCategory.ID_RECENTS) {
            mPendingRecentKeys.add(key);
            return;
        }
        mEmojiCategory.addRecentKey(key);
    }

    public void flushPendingRecentKeys() {
        for (final Key key : mPendingRecentKeys) {
            mEmojiCategory.addRecentKey(key);
        }
        // Read before clearing, since clear() empties the list this test depends on.
        final boolean changed = !mPendingRecentKeys.isEmpty();
        mPendingRecentKeys.clear();
        // Only the recents page shows the added keys. If another category is current, the keys are
        // still stored but nothing is redrawn.
        if (changed && mEmojiCategory.mCurrentCategoryId == EmojiCategory.ID_RECENTS) {
            notifyDataSetChanged();
        }
    }
}

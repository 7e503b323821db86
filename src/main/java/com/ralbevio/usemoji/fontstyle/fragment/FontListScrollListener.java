package com.ralbevio.usemoji.fontstyle.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the soft keyboard away when the user starts dragging the General page's font list, so the
 * rows under it can be seen; the text stays in FontsListFragment.edit_default.
 */
public final class FontListScrollListener extends RecyclerView.OnScrollListener {

    public final FontsListFragment fragment;

    public FontListScrollListener(FontsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && FontsListFragment.edit_default != null) {
            InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(FontsListFragment.edit_default.getWindowToken(), 0);
        }
    }
}

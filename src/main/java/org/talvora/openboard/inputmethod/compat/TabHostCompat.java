package org.talvora.openboard.inputmethod.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * A TabHost that can also report a tap on the tab already selected (the platform's TabHost ignores
 * it).
 */
public class TabHostCompat extends TabHost {
    private OnTabChangeListener mOnTabChangeListener;
    private boolean mFireOnTabChangeListenerOnReselection;

    public TabHostCompat(final Context context) {
        super(context);
    }

    public TabHostCompat(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTabChangedListener(final OnTabChangeListener listener) {
        super.setOnTabChangedListener(listener);
        mOnTabChangeListener = listener;
    }

    /** The tab widget under this host, looked up by its id as setup() does. */
    @Override
    public TabWidget getTabWidget() {
        return findViewById(android.R.id.tabs);
    }

    public void setFireOnTabChangeListenerOnReselection(final boolean fire) {
        mFireOnTabChangeListenerOnReselection = fire;
    }

    @Override
    public void setCurrentTab(final int index) {
        final boolean reselected = index == getCurrentTab();
        super.setCurrentTab(index);
        if (reselected && mFireOnTabChangeListenerOnReselection && mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(getCurrentTabTag());
        }
    }
}

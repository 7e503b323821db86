/*
 * Serves pages to a ViewPager2 from a fragment list that the caller assigns after construction;
 * the page count is the list size, and position N gives element N.
 */
package com.ralbevio.usemoji.ui.activities;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class IntroViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Null until the caller sets it; it must be assigned before the pager asks for items, or
     * getItemCount throws NullPointerException.
     */
    public ArrayList<Fragment> arrayList;

    public IntroViewPagerAdapter(FragmentManager fragment, Lifecycle lifecycle) {
        super(fragment, lifecycle);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; position must lie in 0..size-1.
        return arrayList.get(position);
    }

    @Override
    public final int getItemCount() {
        return arrayList.size();
    }
}

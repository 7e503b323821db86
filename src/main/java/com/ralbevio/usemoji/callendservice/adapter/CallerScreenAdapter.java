package com.ralbevio.usemoji.callendservice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;

/**
 * The after-call screen's pages. The screen fills in the caller's number, name and contact id
 * before the adapter is attached; the pages get them when they are created.
 */
public final class CallerScreenAdapter extends FragmentStateAdapter {
    /** Title of each page, in page order. */
    private static final int[] PAGE_TITLES = {R.string.reminder};

    public String contactNumber;
    public FragmentActivity fragmentActivity;
    public String contactName;
    public String contactID;

    public CallerScreenAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        return ReminderFragment.newInstance(contactNumber, contactName);
    }

    @Override
    public int getItemCount() {
        return PAGE_TITLES.length;
    }

    /** The tab text of a page. */
    public CharSequence getPageTitle(int position) {
        return fragmentActivity.getString(PAGE_TITLES[position]);
    }
}

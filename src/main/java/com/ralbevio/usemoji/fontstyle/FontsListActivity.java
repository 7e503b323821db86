/*
 * Shows a two-page screen, General and Text Art, in a ViewPager whose pages are fragments added
 * and detached through one FragmentManager transaction per update. onCreate sets the locale and
 * portrait orientation, builds two tabs, then sizes the adapter from the tab count, so the tabs
 * must exist before the adapter is made. Two TextViews act as page headers: clicking one moves the
 * pager, and page scrolling recolors them and swaps which indicator view is visible. The close
 * image and the back button both end in finish() through the registered back callback.
 */
package com.ralbevio.usemoji.fontstyle;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListFragment;
import com.ralbevio.usemoji.fontstyle.fragment.text_art_frag;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.utils.AppUtils;

public class FontsListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Indicator views under each header; the scroll listener shows exactly one of the pair and
     * sets the other to GONE.
     */
    public View view_txtgeneral,view_txttextart;
    public TextView txtgenrel,txttextart;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public void onClick(View view) {

        int id = view.getId();

        // Routes through the dispatcher rather than finishing directly, so the callback registered
        // in onCreate does the closing.
        if (id == R.id.img_close) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // Applied before setContentView, so any locale change it makes is in place when the layout
        // is inflated.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fonts_list);

        ImageView img_back = this.findViewById(R.id.img_close);
        img_back.setOnClickListener(this);

        view_txtgeneral=this.findViewById(R.id.view_txtgeneral);
        view_txttextart=this.findViewById(R.id.view_txttextart);
        txtgenrel=this.findViewById(R.id.txtgenrel);
        txttextart=this.findViewById(R.id.txttextart);
        viewPager=this.findViewById(R.id.viewPager);
        tabLayout=this.findViewById(R.id.tabLayout);
        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setText("General");
        // Only the first tab is selected, since getTabCount() is 0 for that call alone.
        tabLayout.addTab(newTab, tabLayout.getTabCount() == 0);
        // Local copy of the field under the same name; both refer to the same TabLayout.
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab newTab2 = tabLayout.newTab();
        newTab2.setText("Text Art");
        tabLayout.addTab(newTab2, tabLayout.getTabCount() == 0);
        txtgenrel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Positions 0 and 1 match the fragments created in
                        // MyAdapter.instantiateItem.
                        viewPager.setCurrentItem(0);
                    }
                });
        txttextart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        viewPager.setCurrentItem(1);
                    }
                });
        // getTabCount() is 2 here, so the adapter pages exactly the two tabs added above.
        MyAdapter adapaterc = new MyAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapaterc);
        ViewPager viewPager = this.viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int i) {
                }

                // The headers are restyled while scrolling: i is the leftmost page shown, so a
                // drag from General toward Text Art keeps i at 0 until page 1 has fully settled,
                // and only then reports 1.
                public final void onPageScrolled(int i, float f, int px) {
                    if (i == 0) {
                        view_txttextart.setVisibility(View.GONE);
                        view_txtgeneral.setVisibility(View.VISIBLE);
                        txtgenrel.setTextColor(getResources().getColor(R.color.purple_200));
                        txttextart.setTextColor(getResources().getColor(R.color.white));
                    }
                    else if (i == 1) {
                        view_txttextart.setVisibility(View.VISIBLE);
                        view_txtgeneral.setVisibility(View.GONE);
                        txttextart.setTextColor(getResources().getColor(R.color.purple_200));
                        txtgenrel.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                @Override
                public final void onPageSelected(int i) {
                }
            });

        FontsListActivity thiss = this;
        // An enabled callback takes every back press, including the one dispatched from onClick,
        // and closes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            public final void handleOnBackPressed() {

                thiss.finish();
            }
        });

    }

    /**
     * Tags fragments by container id and position, creates each once, then detaches and reattaches
     * them as pages leave and enter range, batching all changes into mCurTransaction between
     * startUpdate and finishUpdate.
     */
    public static final class MyAdapter extends PagerAdapter {


        /**
         * Opened lazily by instantiateItem or destroyItem, then committed and cleared in
         * finishUpdate.
         */
        public FragmentTransaction mCurTransaction = null;

        /**
         * True only while finishUpdate commits, so a nested finishUpdate during that commit does
         * not commit the same transaction again.
         */
        public boolean mExecutingFinishUpdate;

        /**
         * The fragment whose menu and user-visible hint are switched on; null until setPrimaryItem
         * first runs or after that fragment is destroyed.
         */
        public Fragment mCurrentPrimaryItem = null;

        public final FragmentManager mFragmentManager;
        public final int totalTabs;

        public MyAdapter(FragmentManager mFragmentManager, int totalTabs) {
            this.mFragmentManager = mFragmentManager ;
            this.totalTabs = totalTabs;

        }

        @Override
        public void destroyItem(ViewGroup viewPager, int position, Object obj) {
            Fragment fragment = (Fragment) obj;

            if (mCurTransaction == null) {
                FragmentManager fragmentManager = this.mFragmentManager;
                mCurTransaction = fragmentManager.beginTransaction();
            }
            // Detach, not remove: the fragment stays in the FragmentManager under its tag with its
            // state, and instantiateItem reattaches it later.
            mCurTransaction.detach(fragment) ;
            // Clearing it keeps setPrimaryItem from toggling a fragment that is now detached.
            if (fragment.equals(this.mCurrentPrimaryItem)) {
                this.mCurrentPrimaryItem = null;
            }
        }

        @Override
        public void finishUpdate(ViewGroup viewPager) {
            FragmentTransaction fragmentTransactionC = this.mCurTransaction;
            if (fragmentTransactionC != null) {
                if (!this.mExecutingFinishUpdate) {
                    try {
                        this.mExecutingFinishUpdate = true;
                        // Runs the transaction synchronously, so the pages' views are in place
                        // before the pager continues, and allowing state loss avoids an exception
                        // once state is saved.
                        fragmentTransactionC.commitNowAllowingStateLoss();
                    } finally {
                        this.mExecutingFinishUpdate = false;
                    }
                }
                // Cleared even when the commit was skipped, so the next update opens a fresh
                // transaction.
                this.mCurTransaction = null;
            }
        }

        @Override
        public int getCount() {
            return totalTabs;
        }


        @Override
        public Object instantiateItem(ViewGroup viewPager, int i) {
            Fragment text_art_fragment = null;
            if (mCurTransaction == null) {
                FragmentManager mFragmentManager = this.mFragmentManager;
                mCurTransaction = mFragmentManager.beginTransaction();

            }
            long itemId = (long) i;

            FragmentManager fragmentManager = this.mFragmentManager;
            // Matches the tag used by the add below: position 1 in a pager with id N gets tag
            // android:switcher:N:1, so a fragment the FragmentManager restored after recreation is
            // reused instead of added twice.
            Fragment existingFragment = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + itemId);

            if (existingFragment != null) {
                FragmentTransaction transaction = this.mCurTransaction;
                transaction.attach(existingFragment);
                text_art_fragment = existingFragment;

            } else {


                // Only positions 0 and 1 map to a fragment type.
                if (i == 0) {
                    text_art_fragment = new FontsListFragment();

                } else if (i == 1) {
                    text_art_fragment = new text_art_frag();

                }
                this.mCurTransaction.add(viewPager.getId(), text_art_fragment, "android:switcher:" + viewPager.getId() + ":" + itemId);
            }

            // New or reattached pages start with menu and visibility hint off; setPrimaryItem
            // switches them on for the current page.
            if (text_art_fragment != this.mCurrentPrimaryItem) {
                text_art_fragment.setMenuVisibility(false);
                text_art_fragment.setUserVisibleHint(false);
            }
            return text_art_fragment;
        }


        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page matches when the fragment's root view is the view the pager holds.
            return ((Fragment) obj).getView() == view;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewPager, int position, Object obj) {
            Fragment fragment = (Fragment) obj;
            Fragment fragment2 = this.mCurrentPrimaryItem;
            // Only a change of primary page toggles anything; the old fragment is turned off
            // before the new one is turned on.
            if (fragment != fragment2) {
                if (fragment2 != null) {


                    fragment2.setMenuVisibility(false);

                    this.mCurrentPrimaryItem.setUserVisibleHint(false);
                }
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                this.mCurrentPrimaryItem = fragment;
            }
        }


        @Override
        public final void startUpdate(ViewGroup viewPager) {
            // The container id serves both as the add target and inside the fragment tags, so a
            // pager without an id (-1) is rejected before any update.
            if (viewPager.getId() == -1) {
                throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
            }
        }
    }
}

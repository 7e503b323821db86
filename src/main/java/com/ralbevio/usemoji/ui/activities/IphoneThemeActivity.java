/*
 * Sets up a portrait screen for choosing between two keyboard themes. The layout's views are
 * looked up and checked by hand, wrapped in an ActivityThemeBinding, and then wired to the theme
 * adapter, the touch and layout listeners and a back callback. populateList fills both the
 * activity's themeList and the adapter, then posts a scroll step to the RecyclerView. A
 * medium-rectangle banner is created only when the device is online, and it is paused, resumed and
 * destroyed along with the activity. When offline, the navigation bar hidden in onCreate is shown
 * again.
 */
package com.ralbevio.usemoji.ui.activities;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.core.CustomKeyboardTheme;
import com.ralbevio.usemoji.databinding.ActivityThemeBinding;
import com.ralbevio.usemoji.ui.adapters.ThemeAdapter;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;

import org.talvora.openboard.inputmethod.keyboard.KeyboardTheme;

public class IphoneThemeActivity extends AppCompatActivity {

    /**
     * Filled by populateList; its entries are added to the adapter's own list rather than this
     * list being shared with it.
     */
    public final ArrayList<CustomKeyboardTheme> themeList = new ArrayList<>();

    public ThemeAdapter themeAdapter;
    public ActivityThemeBinding binding;

    /**
     * Stays null when loadBanner finds no connection, which is why each lifecycle method checks it
     * before use.
     */
    public AdView adView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before the layout below is inflated.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View root = getLayoutInflater().inflate(R.layout.activity_theme, null, false);
        // Every view the layout must contain; only some of them are kept in the binding.
        View appStartAdView = requireChild(root, R.id.appStartAdView);
        requireChild(root, R.id.btnKeyboard);
        requireChild(root, R.id.etIphoneKeyboardView);
        FrameLayout framcustom = (FrameLayout) requireChild(root, R.id.framcustom);
        ImageView imgBack = (ImageView) requireChild(root, R.id.imgBack);
        requireChild(root, R.id.keyboardLayout);
        RelativeLayout relBottom = (RelativeLayout) requireChild(root, R.id.relBottom);
        RecyclerView rvKeyboard = (RecyclerView) requireChild(root, R.id.rvKeyboard);
        EditText textKeyboard = (EditText) requireChild(root, R.id.text_keyboard);
        requireChild(root, R.id.toolbar);
        requireChild(root, R.id.txtKeyboard);
        // The root is cast to RelativeLayout, so the layout's top element must be one.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ActivityThemeBinding(rootLayout, appStartAdView, framcustom, imgBack, relBottom, rvKeyboard, textKeyboard);
        setContentView(rootLayout);


        // Hidden here; loadBanner shows it again when there is no connection.
        CDOUtiler.hideNavigationBar(this);

        // Any exception in this block is only logged, so the steps after the failing one are
        // skipped while the screen stays open.
        try {
            ((ImageView) binding.imgBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

            // The adapter must exist before populateList, which writes into its fields.
            themeAdapter = new ThemeAdapter();

            populateList();
            ((RelativeLayout) binding.rootView).getViewTreeObserver().addOnGlobalLayoutListener(new ThemeKeyboardWatcher(this));
            ((EditText) binding.textKeyboard).setOnTouchListener(new ThemeTouchListener(this, 0));


            ((RecyclerView) binding.rvKeyboard).setAdapter(themeAdapter);


            themeAdapter.onClickListener = this;
            loadBanner();

            getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this));
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e.getMessage());
        }

    }

    // Looks up a child view the layout must have, failing like a generated view binding.
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }


    /**
     * Appends two fixed entries to themeList, then replaces the adapter's list with everything
     * themeList holds. currentThemeId is copied from the id of the theme that
     * KeyboardTheme.getKeyboardTheme reports for this context. Each call appends to themeList
     * without clearing it first.
     */
    public final void populateList() {
        CustomKeyboardTheme keyboardTheme = new CustomKeyboardTheme(2, R.drawable.keyboard_theme_dark);
        themeList.add(keyboardTheme);

        CustomKeyboardTheme keyboardTheme1 = new CustomKeyboardTheme(3, R.drawable.keyborad_light);
        themeList.add(keyboardTheme1);
        themeAdapter.currentThemeId = KeyboardTheme.getKeyboardTheme(this).mThemeId;
        themeAdapter.themeList.clear();
        themeAdapter.themeList.addAll(themeList);
        // All rows are refreshed because the whole list was swapped. The scroll step is posted
        // rather than run directly, so it runs on a later pass of the main thread, after this
        // change.
        themeAdapter.notifyDataSetChanged();
        ((RecyclerView) binding.rvKeyboard).post(new CurrentThemeScroller(this));

    }

    @Override
    public final void onDestroy() {
        // adView exists only if loadBanner ran while online. A failure while destroying it is
        // printed and does not stop teardown.
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause, the reverse of onResume, which resumes it
        // after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    /**
     * When online, a new AdView replaces whatever the frame held, starts loading a request and
     * gets a ThemeBannerListener. When offline, no banner is created and the navigation bar is
     * shown.
     */
    public final void loadBanner() {
        if (ApplicationClass.isConnected(this)) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            String ads = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            adView.setAdUnitId(ads);
            ((FrameLayout) binding.framcustom).removeAllViews();
            ((FrameLayout) binding.framcustom).addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new ThemeBannerListener(this));
        } else {
            CDOUtiler.showNavigationBar(this);
        }
    }

    /**
     * Shows a dialog with the dialog_themeset layout; its close image dismisses it through
     * DialogDismissListener.
     */
    public final void dialog_theme() {
        final Dialog dialog = new Dialog(this, R.style.exitdialog_style11);
        dialog.setContentView(R.layout.dialog_themeset);
        dialog.findViewById(R.id.img_close).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

}

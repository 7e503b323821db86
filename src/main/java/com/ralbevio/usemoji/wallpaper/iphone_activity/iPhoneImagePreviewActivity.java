/*
 * Previews the list's wallpapers full-screen in a `ViewPager`, opening at the index passed as the
 * "pos" intent extra. It draws edge-to-edge, so the back button is pushed down by the status bar
 * height and the bottom bar padded by the navigation bar height. Four `PreviewClickListener`
 * instances with ids 0 to 3 drive back, download, share and set-as. When an image file is missing,
 * they call `Downloadimage`, which shows a blocking dialog and runs a `WallpaperDownloadTask` on a
 * new single-thread executor, giving it a main-looper `Handler`.
 */
package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.activities.FinishOnBackCallback;
import com.ralbevio.usemoji.ui.utils.AppUtils;
import com.ralbevio.usemoji.wallpaper.iphone_adapter.iPhoneViewPagerAdapter;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class iPhoneImagePreviewActivity extends AppCompatActivity {

    public ImageView back_image;
    /**
     * Set by `PreviewClickListener` to 0 (download), 1 (share) or 2 (set-as) just before the file
     * check or download.
     */
    public int action = 0;
    public ViewPager viewPager;
    public File sdImageMainDirectory;
    public ExecutorService executor;
    public LinearLayout imgdownload;
    public AlertDialog alertDialog;

    /**
     * Always true, so `PreviewClickListener` takes its `isshow` branches on every click.
     */
    public final boolean isshow = true;

    /**
     * Must be called only after `onCreate` has built `alertDialog` and `viewPager`; the dialog is
     * shown before the background work starts.
     */
    public final void Downloadimage() {
        alertDialog.show();
        String itemimage = WallpaperListActivity.arrayList.get(viewPager.getCurrentItem()).imagename;
        // Each call creates a new executor and replaces the field, so repeated downloads each get
        // their own thread.
        executor = Executors.newSingleThreadExecutor();
        // The `Handler` is bound to the main looper, so the task can post UI work back to the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new WallpaperDownloadTask(this, handler));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // These flags let content draw under the status and navigation bars, which is why the
        // margin and padding adjustments below are needed.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.iphone_wallpaperview_activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(iPhoneImagePreviewActivity.this);
        View view = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.iphone_download_dialog, null);
        TextView downloadView = view.findViewById(R.id.download);
        builder.setView(view);
        alertDialog = builder.create();
        // Neither an outside tap nor back closes the dialog, so only code can dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Find the ImageView and adjust its position
        back_image = findViewById(R.id.back_image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) back_image.getLayoutParams();

        // Get the status bar height
        int statusBarHeight = 0;
        // If the platform dimen is not found, `getIdentifier` returns 0 and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Set the top margin to the status bar height
        layoutParams.topMargin = statusBarHeight;
        back_image.setLayoutParams(layoutParams);

        back_image.setOnClickListener(new PreviewClickListener(this, 0));

        // Adjust the padding for the bottom layout
        LinearLayout bottomLayout = findViewById(R.id.ll_bottom);
        int leftPadding = bottomLayout.getPaddingLeft();
        int topPadding = bottomLayout.getPaddingTop();
        int rightPadding = bottomLayout.getPaddingRight();
        int bottomPadding = bottomLayout.getPaddingBottom();

        // Get the navigation bar height
        int navigationBarHeight = 0;
        // The lookup uses the same rule: no resource means a navigation-bar height of 0 and
        // unchanged padding.
        resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Set the bottom padding to the navigation bar height
        bottomPadding += navigationBarHeight;

        // Apply the updated padding
        bottomLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);


        viewPager = findViewById(R.id.viewpager);
        iPhoneViewPagerAdapter iPhoneViewPagerAdapter = new iPhoneViewPagerAdapter();
        // The adapter's context is assigned directly before it is attached, so it is set by the
        // time the pager starts requesting pages.
        iPhoneViewPagerAdapter.context = this;
        viewPager.setAdapter(iPhoneViewPagerAdapter);
        // With no "pos" extra, the pager opens at index 0; the index refers into
        // `WallpaperListActivity.arrayList`.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));

        imgdownload = findViewById(R.id.imgdownload);
        imgdownload.setOnClickListener(new PreviewClickListener(this, 1));
        findViewById(R.id.imgshare).setOnClickListener(new PreviewClickListener(this, 2));
        findViewById(R.id.imgset).setOnClickListener(new PreviewClickListener(this, 3));
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this));
    }
}

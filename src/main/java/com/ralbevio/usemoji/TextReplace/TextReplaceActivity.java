/*
 * Lists the saved text replacements and shows a bottom banner ad. onCreate wires the back and add
 * buttons and posts a first-run guide while the FirstTimeGuide flag is unset. It loads an adaptive
 * banner only when connected; offline it hides the ad area. onResume rebuilds the list from
 * AddPrefs each time, so entries saved in AddTextActivity appear on return. The static editoradd
 * is the mode flag that AddTextActivity reads, and pause, resume and destroy are passed to the
 * banner when one exists.
 */
package com.ralbevio.usemoji.TextReplace;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TextReplaceActivity extends AppCompatActivity {
    /**
     * Mode flag read by AddTextActivity, where 1 means append and 2 means edit. Because it is
     * static, one value is shared across instances for the life of the process.
     */
    public static int editoradd;
    public AdView adView;
    public FrameLayout adfrm;
    public ShimmerFrameLayout banner_shimmer;
    public ImageView img_add;
    public LinearLayoutCompat ll_nodata;
    public RecyclerView recycler_textlist;
    public RelativeLayout relAdsBottom;
    /**
     * Holds the list last loaded in onResume; each reload replaces it rather than clearing it.
     */
    public List textReplaceList = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(1);
        setContentView(R.layout.activity_text_replace);
        CDOUtiler.hideNavigationBar(this);
        ll_nodata = (LinearLayoutCompat) findViewById(R.id.ll_nodata);
        img_add = (ImageView) findViewById(R.id.img_add);
        relAdsBottom = (RelativeLayout) findViewById(R.id.relAdsBottom);
        banner_shimmer = (ShimmerFrameLayout) findViewById(R.id.banner_shimmer);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TextReplaceActivity.this.onBackPressed();
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Set before the editor starts so that it opens in append mode.
                TextReplaceActivity.editoradd = 1;
                TextReplaceActivity.this.startActivity(new Intent(TextReplaceActivity.this, AddTextActivity.class));
            }
        });
        // The flag defaults to true, so the guide runs until something stores false. Posting it to
        // img_add runs it later on the UI thread, after onCreate has returned.
        if (getSharedPreferences("USER PREFS", 0).getBoolean("FirstTimeGuide", true)) {
            findViewById(R.id.img_add).post(new TextReplaceGuide(this));
        }
        recycler_textlist = (RecyclerView) findViewById(R.id.recycler_textlist);
        adfrm = (FrameLayout) findViewById(R.id.banner_conntainer);
        if (ApplicationClass.isConnected(this)) {
            adView = new AdView(this);
            // The banner unit id comes from preferences and falls back to the literal ca when none
            // is stored.
            adView.setAdUnitId(this.getSharedPreferences("USER PREFS", 0).getString("admbannerid", "ca"));
            adfrm.addView(adView);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The width in dp is pixels divided by density. For example, 1080 px at density 2.75
            // gives 392.7, truncated to 392, and that width picks the anchored adaptive banner
            // size.
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new TextReplaceBannerListener(this));
            // Returning here skips the offline branch, so the ad area stays visible and the
            // navigation bar hidden above stays hidden.
            return;
        }
        // Offline, the ad area is set GONE (8) and the navigation bar hidden earlier in onCreate
        // is shown again.
        relAdsBottom.setVisibility(8);
        CDOUtiler.showNavigationBar(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView stays null when the device was offline in onCreate, which is why this method,
        // onPause and onResume all check it.
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
        // A new layout manager and adapter are set on every resume, so the list reflects adds and
        // edits made in AddTextActivity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_textlist.setLayoutManager(linearLayoutManager);
        List textReplaceList = new AddPrefs(this).getTextReplaceList();
        // Nothing saved yet reads as null: an empty list.
        if (textReplaceList == null) {
            textReplaceList = new ArrayList();
        }
        this.textReplaceList = textReplaceList;
        recycler_textlist.setAdapter(new TextReplaceListAdapter(this, textReplaceList));
        // An empty list shows the no-data view as VISIBLE (0); otherwise that view is set GONE
        // (8).
        if (textReplaceList.size() == 0) {
            ll_nodata.setVisibility(0);
        } else {
            ll_nodata.setVisibility(8);
        }
    }
}

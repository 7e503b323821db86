/*
 * Builds the screen shown after a phone call ends. onCreate reads the call times, number and call
 * type from the launching intent, looks the number up in contacts, and fills the header with a
 * name, a photo or initials, the call length and the current clock time. A ViewPager2 with tabs is
 * driven by CallerScreenAdapter, which gets the number, contact name and contact id. A banner
 * comes from the shared AdView in AdscallendUtils when it is ready. While that preload is still
 * running, the activity registers itself as the listener. Otherwise it loads its own adaptive
 * banner.
 */
package com.ralbevio.usemoji.callendservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AdscallendUtils;
import com.ralbevio.usemoji.adsworld.SecondBannerAdListener;
import com.ralbevio.usemoji.callendservice.adapter.CallerScreenAdapter;
import com.ralbevio.usemoji.callendservice.model.ContactCDO;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.callendservice.utils.ContactHelper;
import com.ralbevio.usemoji.callendservice.utils.TimeUtils;
import com.ralbevio.usemoji.databinding.ActivityMainCallBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements AdscallendUtils.FullScreenBannerListener so onCreate can store this activity in
 * AdscallendUtils.adListnerFullScreenBanner while the shared banner is still loading; onDestroy
 * clears that reference again.
 */
public final class MainCallActivity extends AppCompatActivity implements AdscallendUtils.FullScreenBannerListener {
    public ActivityMainCallBinding binding;


    /**
     * Overwritten in onCreate with String.valueOf of an intent extra, so a missing extra becomes
     * the text "null"; the checks in onCreate and the dial handler test for that text.
     */
    public String number = "";
    public String contactName = "";
    public String contactId = "";

    /**
     * Stays "00:00" only if the intent is null or reading the extras throws.
     */
    public String time = "00:00";
    public String callStatus = "";

    /**
     * Splits the millisecond difference into seconds, minutes and hours, with hours wrapping at 24
     * so whole days are dropped. For 3,725,000 ms, hours is 1, min 2 and sec 5, so the three-part
     * form is used. For 90,000 ms, hours is 0, min 1 and sec 30, so only minutes and seconds are
     * returned. When both extras are missing, both default to 0 and every part is 0.
     */
    public static String getTimeDiff(long startTime, long endTime) {
        long diff = endTime - startTime;
        long sec = diff / 1000 % 60;
        long min = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;

        if (hours > 0)
            return TimeUtils.addExtraZero(hours) + ":" + TimeUtils.addExtraZero(min) + ":" + TimeUtils.addExtraZero(sec);
        else
            return TimeUtils.addExtraZero(min) + ":" + TimeUtils.addExtraZero(sec);
    }

    /**
     * Fallback when no shared banner is ready or loading: shows both containers and creates a
     * full-width portrait inline adaptive AdView. It then loads it with the shared request from
     * AdscallendUtils.cdoScreenAdRequest when that is non-null, or with a freshly built request
     * otherwise.
     */
    public final void loadAndShowSecondBannerAds() {
        binding.loutFullBannerAd.setVisibility(View.VISIBLE);
        binding.adContainerFullBanner.setVisibility(View.VISIBLE);
        String adId = getResources().getString(R.string.callcut_banner_id);

        RelativeLayout bannerContainer = binding.loutFullBannerAd;

        try {

            Log.e("FullScreenBannerAds", "loadSecondBannerCdoAds: call  " + AdscallendUtils.isNetworkAvailable(this) + " ");
            if (AdscallendUtils.isNetworkAvailable(this)) {

                AdRequest adRequest;
                if (adId.equals(getResources().getString(R.string.callcut_banner_id)) && AdscallendUtils.cdoScreenAdRequest != null) {
                    adRequest = AdscallendUtils.cdoScreenAdRequest;
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                AdSize adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(this, AdSize.FULL_WIDTH);

                AdView adView = new AdView(this);
                adView.setAdUnitId(adId);
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
                adView.setAdListener(new SecondBannerAdListener(bannerContainer, adView, this, adId, this, adRequest));

            } else {
                // Without a network no ad is requested, and the outer container is hidden so it
                // takes no space.
                bannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);



        // Portrait is locked before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = ActivityMainCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Log.e("PhoneStateReceiver1", "onCreate: Maincall");


        try {
            // The static flag makes the SDK start once per process across all instances of this
            // screen. It is set only after the call returns without throwing, so a failed start is
            // tried again next time.
            if (!CDOUtiler.isInitializedCalledOnce) {
                CDOUtiler.initializeMobileAdsSDK(this);
                CDOUtiler.isInitializedCalledOnce = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three cases. A finished shared banner is shown at once. While the preload is still
        // running and has not failed, only this activity is registered. Any other state loads a
        // separate banner here.
        if (AdscallendUtils.mBannerCDOAd != null) {
            Log.e("FullScreenBannerAds", "loadNativeOrBannerAds: isCDOBannerAvailable showFullScreenBannerAds");
            showFullScreenBannerAds();
        } else if (AdscallendUtils.isBannerCDOAdLoadProcessing && !AdscallendUtils.isBannerCDOAdLoadFailed) {
            AdscallendUtils.adListnerFullScreenBanner = this;

        } else {
            Log.e("FullScreenBannerAds", "loadNativeOrBannerAds:  else else " + AdscallendUtils.isBannerCDOAdLoadProcessing + " " + AdscallendUtils.isBannerCDOAdLoadFailed);

            loadAndShowSecondBannerAds();
        }

        try {
            // Repeats the portrait lock on every release except Android 8.0 (O).
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (getIntent() != null) {
                // Missing StartTime or EndTime extras default to 0 before the difference is taken.
                time = getTimeDiff(getIntent().getLongExtra("StartTime", 0), getIntent().getLongExtra("EndTime", 0));
                number = String.valueOf(getIntent().getStringExtra("mobile_number"));
                Log.e("jgirjgojiogjjg", "init: " + number);
                callStatus = String.valueOf(getIntent().getStringExtra("CallType"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skips the whole contact block when the number is empty, blank or the literal text
        // "null", leaving the header views as the layout defines them.
        if (number != null && !number.trim().equals("null") && !number.trim().equals("") && number.trim().length() > 0) {
            // An unknown number is shown formatted for region "IN", with the generic image in
            // place of the avatar and initials.
            if (ContactHelper.getContact(this, number) == null) {


                binding.txtAppName.setText(PhoneNumberUtils.formatNumber(number, "IN"));
                binding.ImageView.setVisibility(View.VISIBLE);

                binding.txtUserProName.setVisibility(View.GONE);
                binding.callerAvatar.setVisibility(View.GONE);
                binding.itemTvContactFirstLetter.setVisibility(View.GONE);

            } else {

                ContactCDO contact = ContactHelper.getContact(this, number);

                // The shown name is taken from the contact's nameSuffix field.
                String name = contact.nameSuffix;
                String thumbPath = contact.contactPhotoThumbUri;
                String photoPath = contact.contactPhotoUri;


                contactName = name;
                contactId = String.valueOf(contact.contactId);

                binding.txtAppName.setText(name);
                binding.ImageView.setVisibility(View.GONE);
                binding.itemTvContactFirstLetter.setVisibility(View.GONE);

                binding.callerAvatar.setVisibility(View.GONE);

                // The full photo is preferred, then the thumbnail, and initials are built only
                // when neither path is set.
                if (photoPath != null && !photoPath.isEmpty()) {
                    binding.callerAvatar.setVisibility(View.VISIBLE);
                    binding.txtUserProName.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(photoPath)
                            .into(binding.callerAvatar);
                } else if (thumbPath != null && thumbPath.length() != 0) {
                    binding.callerAvatar.setVisibility(View.VISIBLE);
                    binding.txtUserProName.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(thumbPath)
                            .into(binding.callerAvatar);
                } else {
                    binding.txtUserProName.setVisibility(View.VISIBLE);
                    binding.callerAvatar.setVisibility(View.GONE);
                    StringBuilder profileName = new StringBuilder();
                    // Takes the first letter of at most the first two space-separated pieces. For
                    // "Red Blue Green" the result is "RB". For "A  B", split gives "A", "" and
                    // "B"; only the first two pieces are checked and the empty one is skipped, so
                    // the result is "A".
                    if (name.contains(" ")) {


                        String[] splitData = name.split(" ");

                        // initials of at most the first two words
                        int maxWords = 2;
                        int length = Math.min(splitData.length, maxWords);

                        if (splitData.length > 0) {

                            for (int i = 0; i < length; i++) {
                                if (!splitData[i].isEmpty()) {
                                    char indexChar = splitData[i].charAt(0);
                                    profileName.append(indexChar);

                                }
                            }

                        }
                    } else {
                        // A single-word name gives its first character; an empty name leaves the
                        // initials text empty.
                        if (!name.isEmpty()) {
                            String firstChar = String.valueOf(name.charAt(0));
                            profileName = new StringBuilder(firstChar);
                        }
                    }
                    binding.txtUserProName.setText(profileName.toString());
                }
            }
        }


        // This local copy shadows the field and is what the dial click handler captures.
        String number = this.number;
        // The adapter fields are filled before setAdapter, so the pages are built with the
        // caller's details.
        CallerScreenAdapter adapter = new CallerScreenAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.contactNumber = number;
        adapter.fragmentActivity = this;
        adapter.contactName = contactName;
        adapter.contactID = contactId;
        binding.viewPager.setAdapter(adapter);


        ViewPager2 mVpStatus = binding.viewPager;
        TabLayout mTabLayout = binding.tabLayout;
        TabLayoutMediator.TabConfigurationStrategy withContext = (tab, position) -> tab.setText(adapter.getPageTitle(position));

        // attach needs the pager to have its adapter already, which is why it follows setAdapter;
        // each tab label comes from adapter.getPageTitle.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mVpStatus, withContext);
        tabLayoutMediator.attach();


        binding.txtCalliInfo.setText("" + time);
        binding.txtCallStatus.setText(callStatus);
        Date date = Calendar.getInstance().getTime();
        // A 12-hour pattern with no AM/PM marker, formatted in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        String strTime = sdf.format(date).toString();
        binding.txtTime.setText(strTime);
        binding.txtCalliInfo.setText("" + time);

        binding.imgAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = MainCallActivity.this;
                try {
                    // Opens the app's own launch activity and closes this screen. If the package
                    // has no launch intent, nothing happens.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent != null) {
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.imgCalliCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("jgirjgojiogjjg", "init:1111 " + number);
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The dialer opens with the caller's number, if any. The task is removed after the
                    // catch, whether or not the dialer started.
                    intent.setData(Uri.parse("tel:" + (number.trim().equals("null") ? "" : number)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishAndRemoveTask();

            }
        });

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                MainCallActivity activity = MainCallActivity.this;

                // hide the bottom ad while the soft keyboard covers more than 15% of the screen
                Rect rLoutMain = new Rect();
                activity.binding.getRoot().getWindowVisibleDisplayFrame(rLoutMain);
                // Compares the full root height with the bottom of the visible frame. With a root
                // height of 2000, the limit is 300. If the keyboard pulls the visible bottom up to
                // 1200, the difference is 800, which exceeds the limit, so the ad row becomes
                // INVISIBLE but keeps its layout space.
                int heightDiff = activity.binding.getRoot().getRootView().getHeight() - rLoutMain.bottom;
                int dm = (activity.binding.getRoot().getRootView().getHeight() * 15) / 100;
                if (heightDiff > dm) {
                    activity.binding.relBottomAdView.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.relBottomAdView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Back removes the whole task instead of returning to any earlier screen.
        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finishAndRemoveTask();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner preload must not call into this screen once it is gone.
        if (AdscallendUtils.adListnerFullScreenBanner == this) {
            AdscallendUtils.adListnerFullScreenBanner = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Android clears these hide-navigation flags after user interaction, so they are set again
        // on every resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Expects AdscallendUtils.mBannerCDOAd to be non-null. The shared AdView can still belong to
     * another parent, and adding a view that has a parent throws, so it is detached first. The
     * container is then cleared so only this banner remains, and the shared shown-flag is set.
     */
    public final void showFullScreenBannerAds() {

        binding.loutFullBannerAd.setVisibility(View.VISIBLE);
        binding.adContainerFullBanner.setVisibility(View.VISIBLE);
        if (AdscallendUtils.mBannerCDOAd.getParent() != null) {
            ((ViewGroup) AdscallendUtils.mBannerCDOAd.getParent()).removeView(
                    AdscallendUtils.mBannerCDOAd);
        }
        binding.adContainerFullBanner.removeAllViews();
        binding.adContainerFullBanner.addView(AdscallendUtils.mBannerCDOAd);
        AdscallendUtils.isBannerCDOAdShow = true;

    }


}

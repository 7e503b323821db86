/*
 * Gates screen transitions behind interstitial ads and fills native ad templates, sharing state
 * across callers through companion fields. AdShowdialogFirstActivityQue takes a listener, and
 * every path through it that completes ends by dismissing the loading dialog and invoking that
 * listener's callback, so the caller continues from there rather than after the call returns. The
 * interstitial path reads its unit id and show frequency from the "USER PREFS" preferences, keeps
 * the loaded ad in mInterstitialAd and counts calls in count_inters. NativeLoad binds one loaded
 * native ad into a TemplateView in place of a shimmer placeholder, and hidekeyboard closes the
 * soft keyboard.
 */
package com.ralbevio.usemoji.adsworld

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.ralbevio.usemoji.ApplicationClass
import com.ralbevio.usemoji.R

abstract class AllAdCommonClass {

    companion object{
        @JvmField
        var mInterstitialAd: InterstitialAd? = null
        /**
         * Shared by the load callbacks, which dismiss whichever dialog the most recent call
         * created.
         */
        lateinit var showdialog: AlertDialog
        /**
         * The callbacks read this field when they fire, not the argument, so a later call's
         * listener replaces the one an earlier pending load will invoke.
         */
        lateinit var myListener: MyListener

        @JvmField
        var isAppOpenshowornot = false

        @JvmField
        var help_start = 0
        /**
         * Counts calls made after the first run; an ad is requested only when this is a multiple
         * of AdmShowclick.
         */
        var count_inters = 0
        /**
         * Runs the caller's next step through myListener, possibly after an interstitial; the
         * listener is stored first because every branch below ends by calling it.
         */
        @JvmStatic
        fun AdShowdialogFirstActivityQue(mContext: Activity, myListener_: MyListener) {
            myListener = myListener_

            Log.e("njknhvbfhvbiu", "AdShowdialogFirstActivityQue: " + mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                .getBoolean("isFirstTime", true))
            // On the very first run, with isFirstTime missing or true, it calls back at once and
            // stores false through commit(), a synchronous write, so the next call goes to the
            // dialog; this run leaves count_inters untouched.
            if (mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getBoolean("isFirstTime", true)) {
                myListener.callback()

                mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit()
                Log.e("njknhvbfhvbiu", "AdShowdialogFirstActivityQue:1111 " + mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                    .getBoolean("isFirstTime", true))

            } else {
                // The dialog is made non-cancelable, so only the callbacks below or the else
                // branch close it while the ad loads.
                var mDialogView: View = LayoutInflater.from(mContext).inflate(R.layout.showads_dialog, null)
                var mBuilder = AlertDialog.Builder(mContext, R.style.dialog_style).setView(mDialogView)

                showdialog = mBuilder.create()
                showdialog.show()
                showdialog.setCancelable(false)

                // AdmShowclick defaults to 1, which makes every call after the first a candidate.
                // With a value of 3, count_inters 0, 3 and 6 request an ad, while 1, 2, 4 and 5
                // call back at once.
                val admshowclick : Int = mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getInt("AdmShowclick",1)


                if (count_inters % admshowclick == 0){

                        // A new load starts only while no ad is held.
                        if (mInterstitialAd == null) {
                            var adRequest = AdRequest.Builder().build()

                            // The load is asynchronous, so the method returns, and count_inters is
                            // incremented, before either callback runs.
                            InterstitialAd.load( mContext,mContext.getSharedPreferences("USER PREFS",Context.MODE_PRIVATE).getString("adminterid", "ca")!!,
                                adRequest , object : InterstitialAdLoadCallback(){
                                    // When loading fails, the flow still continues: the dialog
                                    // closes and the callback runs with no ad.
                                    override fun onAdFailedToLoad(p0: LoadAdError) {
                                        Log.e("showdialogadmobadsimpAG", "first Admob Inter onAdFailedToLoad: " + p0.message)
                                        mInterstitialAd = null
                                        showdialog.dismiss()
                                        myListener.callback()
                                    }

                                    override fun onAdLoaded(ad: InterstitialAd) {
                                        Log.e("showdialogadmobadsimpAG", "first Admob Inter FirstonAdLoaded: ")
                                        mInterstitialAd = ad
                                        if (mInterstitialAd != null) {
                                            showdialog.dismiss()
                                            mInterstitialAd!!.show(mContext)

                                            // The full-screen callback is attached right after
                                            // show(). The caller's listener runs when the ad is
                                            // dismissed, not at this point.
                                            mInterstitialAd!!
                                                .setFullScreenContentCallback(
                                                    object : FullScreenContentCallback() {

                                                        // This is the normal end of the ad: the caller
                                                        // proceeds only once the user closes the
                                                        // interstitial.
                                                        override fun onAdDismissedFullScreenContent() {

                                                            showdialog.dismiss()
                                                            myListener.callback()
                                                            isAppOpenshowornot = false
                                                            Log.e("showdialogadmobadsimpAG", "The ad was dismissed. inter is null = " + (mInterstitialAd == null))

                                                        }


                                                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {

                                                            Log.e(
                                                                "failedtoloadd",
                                                                "onAdShowedFullScreenContent:     AAAAAAAAAA" + p0.message
                                                            )
                                                            // A show failure also resumes the flow, so the
                                                            // caller still advances, and drops the ad, so the
                                                            // next qualifying call loads a fresh one.
                                                            mInterstitialAd = null
                                                            showdialog.dismiss()
                                                            myListener.callback()
                                                            isAppOpenshowornot = true

                                                        }


                                                        // The reference is dropped as soon as the ad shows,
                                                        // so the same ad object cannot be shown again;
                                                        // dismissal and the callback come later in
                                                        // onAdDismissedFullScreenContent.
                                                        override fun onAdShowedFullScreenContent() {

                                                            mInterstitialAd = null
                                                            isAppOpenshowornot = true

                                                        }
                                                    })
                                        } else {
                                            showdialog.dismiss()
                                            myListener.callback()
                                        }



                                    }

                                })
                        }

                }else{

                    // Calls that fall off the frequency boundary skip the ad but still pass
                    // briefly through the dialog.
                    showdialog.dismiss()
                    myListener.callback()
                }


                count_inters++

            }

            Log.e("bgjrhggj", "AdShowdialogFirstActivityQue: $count_inters")
        }

        /////////////////////////////// Native Load ///////

        lateinit var loadednative: NativeAd

        /**
         * Loads one native ad for Unit_id and binds it into templateView. shimmerEffect is hidden
         * when the ad arrives, when loading fails, or when isConnected returns false; on failure
         * the template's own visibility is left as it was.
         */
        @JvmStatic
        fun NativeLoad(mContext: AppCompatActivity, templateView: TemplateView, Unit_id: String, shimmerEffect: ShimmerFrameLayout) {


                Log.e("NativeFirstnativeload", "Firston NativeAdLoaded:111 " + Unit_id)

                if (ApplicationClass.isConnected(mContext)) {

                    val builder1: AdLoader.Builder = AdLoader.Builder(mContext, Unit_id)

                    builder1.forNativeAd { loadNativeAd ->
                        Log.e( "NativeFirstnativeload","Firston NativeAdLoaded: ")
                        // Show the ad.
                        loadednative = loadNativeAd

                        templateView.visibility = View.VISIBLE
                        shimmerEffect.visibility = View.GONE
                        val nativeAd: NativeAd = loadednative

                        // The call-to-action tint comes from preferences, defaults to #2F9E33, and
                        // is parsed with Color.parseColor.
                        val nativebuttoncolor: String = mContext.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getString("addButtonColor","#2F9E33")!!
                            var store: String? = nativeAd.store
                            var advertiser: String? = nativeAd.advertiser
                            var headline = nativeAd.headline
                            var body = nativeAd.body
                            var cta = nativeAd.callToAction
                            var starRating = nativeAd.starRating
                            var icon: NativeAd.Image? = nativeAd.icon
                            templateView.callToActionView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(nativebuttoncolor)))
                            templateView.nativeAdView.setCallToActionView(templateView.callToActionView)
                            templateView.nativeAdView.setHeadlineView(templateView.primaryView)
                            templateView.nativeAdView.setMediaView(templateView.mediaView)
                            templateView.secondaryView.visibility = View.GONE

                            // The advertiser takes precedence over the store: the store is bound
                            // only when there is no advertiser, and with neither the secondary
                            // text is empty. For example, a store name with an empty advertiser
                            // binds the store view.
                            if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
                                templateView.nativeAdView.setStoreView(templateView.secondaryView)
                            } else if (!TextUtils.isEmpty(advertiser)) {
                                store = advertiser
                                templateView.nativeAdView.setAdvertiserView(templateView.secondaryView)
                            } else {
                                store = ""
                            }

                            templateView.primaryView.text = headline
                            templateView.callToActionView.text = cta

                            //  Set the secondary view to be the star rating if available.
                            if (starRating != null && starRating > 0) {
                                templateView.secondaryView.text = store
                                templateView.secondaryView.visibility = View.VISIBLE
                                templateView.ratingBar.rating = starRating.toFloat()
                                templateView.nativeAdView.setStarRatingView(templateView.ratingBar)
                            } else {
                                templateView.secondaryView.text = store
                                templateView.secondaryView.visibility = View.GONE
                                templateView.ratingBar.visibility = View.GONE
                            }

                            if (icon != null) {
                                templateView.iconView.setImageDrawable(icon.drawable)
                            } else {
                                templateView.iconView.visibility = View.GONE
                            }

                           // The body text is bound only when the template has a tertiaryView.
                           if (templateView.tertiaryView != null) {
                                templateView.tertiaryView.text = body
                                templateView.nativeAdView.setBodyView(templateView.tertiaryView)
                            }

                            // setNativeAd is called last, after every asset view has been
                            // registered on nativeAdView.
                            templateView.nativeAdView.setNativeAd(nativeAd)

                        }

                    val adLoader: AdLoader = builder1.withAdListener(
                            object : AdListener() {
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    super.onAdFailedToLoad(loadAdError)

                                    Log.e("NativeFirstnativeload", "onAdFailedToLoad: " + loadAdError.message)
                                    shimmerEffect.visibility = View.GONE
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()

                                }
                            }).build()
                        // Requests a single ad; the forNativeAd block above runs only when the
                        // load succeeds.
                        adLoader.loadAd(AdRequest.Builder().build())
                }
                else{
                    shimmerEffect.visibility = View.GONE
                }
        }

        /**
         * Does nothing when no view has focus or the focused view has no window token, because
         * hiding the keyboard needs that token.
         */
        @JvmStatic
        fun hidekeyboard(activity: Activity) {
            if (activity.currentFocus != null && activity.currentFocus!!.windowToken != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }


    }

    /**
     * This is the single continuation hook: AdShowdialogFirstActivityQue calls it wherever the
     * interstitial flow ends.
     */
    interface MyListener {
        fun callback()
    }

}

/*
 * Listens to a second banner load for a container. On load it replaces the container's children
 * with the banner; on failure it empties and hides the container. For the callcut unit it also
 * stores the failed request in AdscallendUtils.cdoScreenAdRequest for reuse.
 */
package com.ralbevio.usemoji.adsworld

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ralbevio.usemoji.R
import com.ralbevio.usemoji.callendservice.MainCallActivity

class SecondBannerAdListener(
    val root: RelativeLayout,
    private val ads: AdView,
    private val context: Any,
    private val unitID: String,
    private val responsePoster: MainCallActivity,
    private val adRequest: AdRequest
) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.e("AdsCachingUtils", "loadSecondBannerCdoAds onAdFailedToLoad: " )

        // The unit is compared with the string resource read through responsePoster.
        if (unitID.equals(
                responsePoster.getResources().getString(
                    R.string.callcut_banner_id
                )
            )
        ) {
            AdscallendUtils.cdoScreenAdRequest = adRequest
        }

        root.removeAllViews()
        root.visibility = View.GONE

    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        Log.e("AdsCachingUtils", "loadSecondBannerCdoAds onAdLoaded: " )
        root.removeAllViews()
        root.addView(ads)
    }
}

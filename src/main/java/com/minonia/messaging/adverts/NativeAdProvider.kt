/*
 * Loads a batch of native ads into a list held at file level and binds them into list rows.
 * loadAds empties the list, stores the requested count in totalAds and starts a request, and each
 * ad that arrives is appended, with the listener's onAdsLoaded fired once the list reaches that
 * count. displayNativeAd then maps a row number to an ad and fills the supplied views, while
 * destroyAds calls a() on each ad and empties the list. Both values live outside the class, so
 * every NativeAdProvider instance reads and resets the same ads.
 */
package com.minonia.messaging.adverts

import android.content.Context
import android.view.View
import com.google.android.gms.ads.b_2
import com.google.android.gms.ads.e_2
import com.google.android.gms.ads.l
import com.google.android.gms.ads.n
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.c_2
import com.google.android.gms.ads.nativead.d_2

// Loaded ads and the requested count, shared by all providers
private val nativeAds = ArrayList<c_2>()

/**
 * Batch size from the latest loadAds; it stays 0 until loadAds runs, so getAdIndex must not be
 * reached before then.
 */
private var totalAds = 0

class NativeAdProvider(private val context: Context) : NativeAdvert {

    init {
        n.a(context)
    }

    interface AdsLoadListener {
        fun onAdsClicked()
        fun onAdsFailed()
        fun onAdsLoaded()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = NativeAdProvider(context)
    }

    private fun clearAds() = nativeAds.clear()

    /**
     * Integer division groups rows by totalAds: with totalAds 3, rows 0 to 2 give index 0 and rows
     * 3 to 5 give index 1.
     */
    private fun getAdIndex(position: Int) = position / totalAds

    /**
     * Calls a() on each stored ad before emptying the shared list; with no ads it does nothing.
     */
    override fun destroyAds() {
        if (hasAds()) {
            nativeAds.forEach { it.a() }
            clearAds()
        }
    }

    /**
     * nativeAdView must be a NativeAdView or the cast throws ClassCastException, and its previous
     * children are replaced by childView before the ad is bound.
     */
    override fun displayNativeAd(nativeAdView: View, childView: View, nativeAdViews: NativeAdViews, rowNumber: Int) {
        (nativeAdView as NativeAdView).run {
            removeAllViews()
            addView(childView)

            // The computed index must be below the list size, otherwise the lookup throws
            // IndexOutOfBoundsException.
            val nativeAd = nativeAds[getAdIndex(rowNumber)]

            // For each asset, a null value hides its view with INVISIBLE, which keeps the row's
            // layout space, while a value fills and shows it; the same pattern repeats below.
            if (nativeAd.e() == null) {
                nativeAdViews.headLineView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.headLineView.text = nativeAd.e()
                nativeAdViews.headLineView.visibility = View.VISIBLE
            }
            if (nativeAd.b() == null) {
                nativeAdViews.advertiserLineView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.advertiserLineView.text = nativeAd.b()
                nativeAdViews.advertiserLineView.visibility = View.VISIBLE
            }

            if (nativeAd.i() == null) {
                nativeAdViews.storeView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.storeView.text = nativeAd.i()
                nativeAdViews.storeView.visibility = View.VISIBLE
            }

            if (nativeAd.c() == null) {
                nativeAdViews.bodyView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.bodyView.text = nativeAd.c()
                nativeAdViews.bodyView.visibility = View.VISIBLE
            }

            if (nativeAd.d() == null) {
                nativeAdViews.callToActionView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.callToActionView.text = nativeAd.d()
                nativeAdViews.callToActionView.visibility = View.VISIBLE
            }

            if (nativeAd.d() == null) {
                nativeAdViews.callToActionView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.callToActionView.text = nativeAd.d()
                nativeAdViews.callToActionView.visibility = View.VISIBLE
            }
            // The safe call means both a null icon and an icon whose a() is null hide the image
            // view.
            val icon: c_2.b_2? = nativeAd.f()
            if (icon?.a() == null) {
                nativeAdViews.imageView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.imageView.setImageDrawable(nativeAd.f().a())
                nativeAdViews.imageView.visibility = View.VISIBLE
            }
            if (nativeAd.g() == null) {
                nativeAdViews.priceView.visibility = View.INVISIBLE
            } else {
                nativeAdViews.priceView.text = nativeAd.g()
                nativeAdViews.priceView.visibility = View.VISIBLE
            }

            if (nativeAd.h() == null) {
                nativeAdViews.ratingView.visibility = View.INVISIBLE
            } else {
                // RatingBar.rating takes a Float, so the value is converted; the null check above
                // guards the !!.
                nativeAdViews.ratingView.rating = nativeAd.h()!!.toFloat()
                nativeAdViews.ratingView.visibility = View.VISIBLE
            }

            // Each view is registered on the NativeAdView before setNativeAd, so the ad is
            // attached with its asset views already in place.
            headlineView = nativeAdViews.headLineView
            storeView = nativeAdViews.storeView
            advertiserView = nativeAdViews.advertiserLineView
            bodyView = nativeAdViews.bodyView
            callToActionView = nativeAdViews.callToActionView
            iconView = nativeAdViews.imageView
            starRatingView = nativeAdViews.ratingView
            priceView = nativeAdViews.priceView

            setNativeAd(nativeAd)
        }
    }

    override fun hasAds(): Boolean {
        return nativeAds.isNotEmpty()
    }

    override fun loadAds(adUnitId: String, noOfAds: Int, adsLoadListener: AdsLoadListener) {
        // Emptying first keeps ads from an earlier load out of the count checked in onAdLoaded.
        clearAds()

        // AdChoices placement 1: top-right corner
        val optionsBuilder = d_2.a()
        optionsBuilder.b(1)
        val options = optionsBuilder.a()

        val builder = com.google.android.gms.ads.d_2.a(context, adUnitId)
        // The lambda appends each ad it receives to the shared list that onAdLoaded compares with
        // noOfAds.
        builder.c { ad: c_2 ->
            nativeAds.add(ad)
        }

        val adListener: b_2 = object : b_2() {

            override fun onAdClicked() {
                super.onAdClicked()
                adsLoadListener.onAdsClicked()
            }

            // Failures reach the listener without the error details, and ads already collected
            // stay in the list.
            override fun onAdFailedToLoad(adError: l) {
                adsLoadListener.onAdsFailed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                // Exact equality fires onAdsLoaded only when the list holds noOfAds; if fewer ads
                // arrive, onAdsLoaded is never called for this load.
                if (nativeAds.size == noOfAds) {
                    adsLoadListener.onAdsLoaded()
                }
            }
        }

        builder.e(adListener)
        builder.g(options)
        val adLoader = builder.a()

        // Set before the request so getAdIndex uses this batch's size once the ads are shown.
        totalAds = noOfAds
        adLoader.b(e_2.a().c(), noOfAds)
    }
}

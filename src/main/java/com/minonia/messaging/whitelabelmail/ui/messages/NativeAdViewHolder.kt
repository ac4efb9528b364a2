/*
 * Holds one native ad row. The row view itself is the container, and a separate native_ad_view
 * layout is inflated from the parent's context with views for headline, body, call to action,
 * price, store, icon, image, rating and advertiser. bindPlaceholder shows a placeholder headline
 * and hides the icon, image and stars, and attachAdView places the inflated layout into the
 * container.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import advertising.NativeAd
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds

class NativeAdViewHolder(
    nativeAdView: View,
    nativeAd: NativeAd?,
    parent: ViewGroup
) : RecyclerView.ViewHolder(nativeAdView) {
    /**
     * The row view must be a LinearLayout; otherwise the cast throws ClassCastException.
     */
    private val adContainer: LinearLayout = nativeAdView as LinearLayout
    /**
     * Inflated with attachToRoot false, so the ad layout joins the view tree only when
     * attachAdView adds it.
     */
    private val adView = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.native_ad_view, parent, false)
    private val headlineView: TextView = adView.findViewById(ViewIds.ad_headline)
    private val bodyView: TextView = adView.findViewById(ViewIds.ad_body)
    private val callToActionView: TextView = adView.findViewById(ViewIds.ad_call_to_action)
    private val priceView: TextView = adView.findViewById(ViewIds.ad_price)
    private val storeView: TextView = adView.findViewById(ViewIds.ad_store)
    private val iconView: ImageView = adView.findViewById(ViewIds.ad_icon)
    private val imageView: ImageView = adView.findViewById(ViewIds.ad_image)
    private val starRatingView: RatingBar = adView.findViewById(ViewIds.ad_stars)
    private val advertiserView: TextView = adView.findViewById(ViewIds.ad_advertiser)

    /**
     * Only the icon, image and stars are hidden; the other ad views keep their layout defaults.
     */
    fun bindPlaceholder() {
        headlineView.setText(StringRes.ad_placeholder_headline)
        iconView.visibility = View.GONE
        imageView.visibility = View.GONE
        starRatingView.visibility = View.GONE
    }

    /**
     * A second call throws IllegalStateException, because the ad view already has a parent.
     */
    fun attachAdView() {
        adContainer.addView(adView)
    }
}

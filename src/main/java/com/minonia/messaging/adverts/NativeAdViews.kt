/*
 * Groups the text, image and rating views of one ad row so displayNativeAd can fill and register
 * them together.
 */
package com.minonia.messaging.adverts

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

data class NativeAdViews(
    val headLineView: TextView,
    val bodyView: TextView,
    val imageView: ImageView,
    val callToActionView: TextView,
    val storeView: TextView,
    val advertiserLineView: TextView,
    val ratingView: RatingBar,
    val priceView: TextView
)

/*
 * Holds one native ad row and fills it from a UnifiedNativeAd. When the holder is created, it
 * finds the UnifiedNativeAdView in the row and registers each asset view with it, so bindAd can
 * later reach those views through the ad view's getters. bindAd sets the text assets, shows or
 * hides each optional asset, and hands the ad to the ad view last.
 */
package com.bravirel.rta.fines.adapter.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.bravirel.rta.fines.R

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The ad view is looked up once, on first access, and that same instance is returned from then
     * on.
     */
    private val nativeAdViewLazy: Lazy<UnifiedNativeAdView> =
        lazy { itemView.findViewById(R.id.nativeAdView) as UnifiedNativeAdView }

    private fun getNativeAdView(): UnifiedNativeAdView {
        return nativeAdViewLazy.value
    }

    /**
     * This runs when the holder is created, before any bindAd call, so every asset getter that
     * bindAd casts is already set. The row layout must contain an ad view and a view for each of
     * these ids.
     */
    init {
        getNativeAdView().mediaView = getNativeAdView().findViewById<View>(R.id.adMedia) as MediaView
        getNativeAdView().headlineView = getNativeAdView().findViewById(R.id.adHeadline)
        getNativeAdView().bodyView = getNativeAdView().findViewById(R.id.adBody)
        getNativeAdView().callToActionView = getNativeAdView().findViewById(R.id.adCallToAction)
        getNativeAdView().iconView = getNativeAdView().findViewById(R.id.adIcon)
        getNativeAdView().priceView = getNativeAdView().findViewById(R.id.adPrice)
        getNativeAdView().starRatingView = getNativeAdView().findViewById(R.id.adStars)
        getNativeAdView().storeView = getNativeAdView().findViewById(R.id.adStore)
        getNativeAdView().advertiserView = getNativeAdView().findViewById(R.id.adAdvertiser)
    }

    fun bindAd(ad: UnifiedNativeAd) {
        (getNativeAdView().headlineView as TextView).text = ad.headline
        (getNativeAdView().bodyView as TextView).text = ad.body
        (getNativeAdView().callToActionView as Button).text = ad.callToAction

        // Each optional asset is set both visible and invisible as needed on every bind, because a
        // recycled holder may still show the previous ad's values. INVISIBLE keeps the slot's
        // space, so the row layout does not shift.
        val icon = ad.icon
        if (icon == null) {
            getNativeAdView().iconView.visibility = View.INVISIBLE
        } else {
            (getNativeAdView().iconView as ImageView).setImageDrawable(icon.drawable)
            getNativeAdView().iconView.visibility = View.VISIBLE
        }

        if (ad.price == null) {
            getNativeAdView().priceView.visibility = View.INVISIBLE
        } else {
            getNativeAdView().priceView.visibility = View.VISIBLE
            (getNativeAdView().priceView as TextView).text = ad.price
        }

        if (ad.store == null) {
            getNativeAdView().storeView.visibility = View.INVISIBLE
        } else {
            getNativeAdView().storeView.visibility = View.VISIBLE
            (getNativeAdView().storeView as TextView).text = ad.store
        }

        if (ad.starRating == null) {
            getNativeAdView().starRatingView.visibility = View.INVISIBLE
        } else {
            (getNativeAdView().starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
            getNativeAdView().starRatingView.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            getNativeAdView().advertiserView.visibility = View.INVISIBLE
        } else {
            (getNativeAdView().advertiserView as TextView).text = ad.advertiser
            getNativeAdView().advertiserView.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        getNativeAdView().setNativeAd(ad)
    }
}

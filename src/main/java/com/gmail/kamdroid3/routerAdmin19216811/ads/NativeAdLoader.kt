package com.gmail.kamdroid3.routerAdmin19216811.ads

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gmail.kamdroid3.routerAdmin19216811.databinding.MyUnifiedAdViewBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/*
    Loads a native ad (through BannerNativeAdLoader, so only for normal users) into a NativeAdView
    inflated from my_unified_ad_view; withCloseButton shows its close button (for showNativeAd's dialog)
*/
class NativeAdLoader(
    private val activity: Activity,
    private val withCloseButton: Boolean,
    private val onFailed: (() -> Unit)? = null,
    private val onLoaded: (NativeAdView?) -> Unit
) {

    fun load() {
        // The view is inflated only on success, so each loaded ad gets a new view; on failure only
        // onFailed is called.
        BannerNativeAdLoader(activity, { ad ->
            val binding = MyUnifiedAdViewBinding.inflate(activity.layoutInflater)
            // The media view is set before fill ends with setNativeAd, so it is registered with
            // the ad.
            binding.root.mediaView = binding.mediaView
            binding.root.fill(ad, binding.headlineTextView, binding.bodyText, binding.callToActionButton)
            // Gone rather than invisible, so the hidden button takes no space.
            binding.closeBtn.visibility = if (withCloseButton) View.VISIBLE else View.GONE
            onLoaded(binding.root)
        }, { onFailed?.invoke() }).load()
    }
}

/** shows the ad's texts in the given views and hands the ad to this view */
fun NativeAdView.fill(ad: NativeAd, headline: TextView, body: TextView, callToAction: Button) {
    headline.text = ad.headline
    body.text = ad.body
    callToAction.text = ad.callToAction
    // The asset views are registered before setNativeAd, so the ad is attached with all of them
    // known.
    headlineView = headline
    bodyView = body
    callToActionView = callToAction
    setNativeAd(ad)
}

/*
 * Places an already-built ad view into the item's nativeAdFrame and makes the frame visible. Each
 * ad view is first detached from any previous parent, so it can move between recycled rows. Given
 * null, neither bind method changes the frame.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters.viewHolders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView

/*
    Adapter view holder that shows a banner or a native ad inside a list item.
*/
class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val frame: FrameLayout = itemView.findViewById(R.id.nativeAdFrame)

    private fun log(message: String) {
        MyLogClass.log("na_vh", message)
    }

    fun bindBanner(banner: AdView?) {
        if (banner != null) {
            (banner.parent as? ViewGroup)?.removeAllViews()
            frame.addView(banner)
            frame.visibility = View.VISIBLE
        }
    }

    fun bindNative(nativeAdView: NativeAdView?) {
        log("binding native, is null? ${nativeAdView == null}")
        (nativeAdView?.parent as? ViewGroup)?.removeAllViews()
        if (nativeAdView != null) {
            frame.visibility = View.VISIBLE
            frame.addView(nativeAdView)
        }
    }
}

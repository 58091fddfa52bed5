package com.gmail.kamdroid3.routerAdmin19216811.tools

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.extensions.copyToClipboard
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getColorFromAttr
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getDrawableFromAttr
import com.gmail.kamdroid3.routerAdmin19216811.extensions.ifInternetAvailable
import com.gmail.kamdroid3.routerAdmin19216811.extensions.isWiFiAvailable

object HelpMethods {

    @JvmStatic
    fun isThereWifi(context: Context?): Boolean {
        var isWifi = false
        context.isWiFiAvailable { isWifi = true }
        return isWifi
    }

    @JvmStatic
    fun isThereInternetConnection(context: Context?): Boolean {
        var isConnected = false
        context.ifInternetAvailable { isConnected = true }
        return isConnected
    }

    @JvmStatic
    fun copyToClipBoard(context: Context?, text: String) {
        context?.let { text.copyToClipboard(it) }
    }

    /** the icons are drawn for the dark theme: on the light theme they are tinted dark,
     * [isColorEnable] tints them with the accent colour, [enAlpha] makes them half transparent */
    @JvmStatic
    fun getDrawableAccordingToTheme(
        activity: Activity?,
        @DrawableRes id: Int,
        enAlpha: Boolean,
        isColorEnable: Boolean
    ): Drawable {
        val context = activity!!
        val drawable = ContextCompat.getDrawable(context, id)!!.mutate()
        if (isColorEnable) drawable.setTint(context.getColorFromAttr(R.attr.colorAccent))
        else if (context.activeTheme == R.style.MyLightTheme) drawable.setTint(Color.DKGRAY)
        if (enAlpha) drawable.alpha = 138
        return drawable
    }

    @JvmStatic
    fun getColorFromAttrs(activity: Activity, @AttrRes attr: Int): Int = activity.getColorFromAttr(attr)

    @JvmStatic
    fun getDrawableFromAttrs(activity: Activity?, @AttrRes attr: Int): Drawable? = activity?.getDrawableFromAttr(attr)
}

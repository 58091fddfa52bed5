/*
 * Extension functions on Context and Activity that check connectivity, resolve theme and resource
 * colors and drawables, read screen size and orientation, and send toasts and analytics
 * screen-view events. The connectivity checks branch on API level. Newer devices read the
 * NetworkCapabilities of the active network, and older ones read the deprecated NetworkInfo. The
 * private hasInternetConnection backs ifInternetAvailable, while getConnectionType and
 * isWiFiAvailable run their own checks with different API thresholds. The callback helpers take
 * the success lambda last so callers can pass it as a trailing lambda.
 */
package com.gmail.kamdroid3.routerAdmin19216811.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.google.firebase.analytics.FirebaseAnalytics

        /** helper function for ifInternetAvailable extension function */
private fun hasInternetConnection(context: Context?): Boolean {
    // A null context counts as having no connection, so callers of ifInternetAvailable get the
    // not-available branch.
    if (context == null) return false

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Only API levels above M query capabilities; on M itself the deprecated NetworkInfo path
    // decides.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetwork

        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork)

        // Only cellular or Wi-Fi transports count, so a network reporting only another transport,
        // such as Ethernet, returns false.
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    return true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    return true
                }
            }
        }
    } else {
        // On older API levels any non-null active network info counts, without checking its
        // connection state or type.
        @Suppress("DEPRECATION")
        if (connectivityManager.activeNetworkInfo != null) return true
    }
    return false
}

/**
 * Reads the stored dark-theme flag on every access and maps true to AppTheme and false to
 * MyLightTheme.
 */
val Context.activeTheme: Int
    get() {
        return if (MySharedPrefHelper(this).isDarkTheme) {
            R.style.AppTheme
        } else {
            R.style.MyLightTheme
        }
    }

/** return color for @param attrColor from the active theme */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int {
    // The one-element attribute array means index 0 below is attrColor, and an unset attribute
    // yields the default 0.
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attrColor))
    val color = typedArray.getColor(0, 0)
    // Recycling hands the array back for reuse, so it must come after the color has been read.
    typedArray.recycle()
    return color
}

fun Context.getColorFromRes(@ColorRes colorRes: Int) : Int =
    ResourcesCompat.getColor(this.resources, colorRes, this.theme)

/**
 * Returns 0 for no or unrecognised network, 1 for cellular and 2 for Wi-Fi.
 */
@IntRange(from = 0, to = 2)
fun Context.getConnectionType(): Int {
    var result = 0
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (capabilities != null) {
            // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular yields 2.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    result = 2
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    result = 1
                }
            }
        }
    } else {
        @Suppress("DEPRECATION")
        if (connectivityManager.activeNetworkInfo != null) {
            @Suppress("DEPRECATION")
            when (connectivityManager.activeNetworkInfo!!.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    result = 2
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    result = 1
                }
            }
        }
    }
    return result
}

/** return drawable for @param drawableAttr from the active theme */
fun Context.getDrawableFromAttr(@AttrRes drawableAttr: Int): Drawable? {
    val drawableId = TypedValue()
    // Passing true follows attribute references down to the final resource id that getDrawable
    // needs.
    theme.resolveAttribute(drawableAttr, drawableId, true)
    return ContextCompat.getDrawable(this, drawableId.resourceId)
}

fun Context.getDrawableFromRes(@DrawableRes res: Int): Drawable? =
   ResourcesCompat.getDrawable(resources, res, theme)

/**
 * Pixel sizes come from the current display metrics, so width and height swap when the orientation
 * changes.
 */
val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels

val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

/** invoke @param onAvailable if context has internet connection
 * otherwise invoke @param onNotAvailable */
fun Context?.ifInternetAvailable(onNotAvailable: (() -> Unit)? = null, onAvailable: () -> Unit) {
    // Exactly one of the two callbacks runs unless onNotAvailable is null and there is no
    // connection.
    if (hasInternetConnection(this))
        onAvailable()
    else onNotAvailable?.invoke()
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context?.isWiFiAvailable(onNoWiFi: (() -> Unit)? = null, onConnected: () -> Unit) {
    // Unlike ifInternetAvailable, a null context runs neither callback.
    this ?: return
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isConnected = false

    // Android Q - API 29
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        if (capabilities != null) {
            // On Q and later only the Wi-Fi transport of the active network counts.
            isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    } else { // For previous version
        @Suppress("DEPRECATION")
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        isConnected =
            activeNetwork?.isConnectedOrConnecting == true && activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }
    if (isConnected) {
        onConnected()
    } else {
        onNoWiFi?.invoke()
    }
}

/** set the screen name for FB analytics
 * from the class name, followed by the suffix if one is given */
fun <T> Context?.setScreenNameForFB(myClass: Class<T>, suffix: String? = null) {
    // With a null context nothing is logged.
    this?.let {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME, if (null == suffix) {
                myClass.simpleName
            } else "${myClass.simpleName} - $suffix"
        )
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}

fun Context?.toast(
    message: String? = null,
    @StringRes resId: Int? = null,
    length: Int = Toast.LENGTH_SHORT
) {
    this ?: return
    var msg = message
    // When both are given, the string resource replaces message; when neither is given, no toast
    // is shown.
    resId?.let {
        msg = getString(it)
    }
    msg?.let {
        Toast.makeText(this, it, length).show()
    }
}

/** Firebase Test Lab's devices say so in their system settings */
fun Context.isTestDevice(): Boolean =
    "true" == Settings.System.getString(contentResolver, "firebase.test.lab")

/** log the shown screen and its class to FB analytics */
fun Activity.trackScreen(screenName: String, screenClass: String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
}

/**
 * Forwards to trackScreen, so both names log the same screen-view event.
 */
fun Activity.logScreenView(screenName: String, screenClass: String) = trackScreen(screenName, screenClass)

/*
 * Shows ads on screen. One helper shows the interstitial kept in MainActivity's companion. The
 * other wraps a native ad view in an AlertDialog whose close button dismisses it.
 */
package com.gmail.kamdroid3.routerAdmin19216811.ads

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Nothing happens for a null receiver or for any activity other than MainActivity; ifAdNull runs
 * only when MainActivity has no interstitial loaded.
 */
fun Activity?.showInterstitialAdFromMainAct(ifAdNull: (()->Unit)?=null){
    if (this is MainActivity)
    {
        //it is called from MainActivity so its very Very safe to cast into Main Activity
        MainActivity.myInterstitialAd?.run {
            show(this@showInterstitialAdFromMainAct)
        } ?: run {
            ifAdNull?.invoke()
        }

    }
}

fun Context?.showNativeAd(nativeAdView: NativeAdView?)
{
    if (nativeAdView!=null && this!=null)
    {
        val dialogBuilder = AlertDialog.Builder(this)
        val oldView = nativeAdView.parent
        // A view can have only one parent, so the ad view's previous container is cleared before
        // the view becomes the dialog's content; this also drops any sibling views in that
        // container.
        if (oldView!=null && oldView is ViewGroup)
        {
            oldView.removeAllViews()
        }

        val closeButton = nativeAdView.findViewById<Button?>(R.id.closeBtn)

        dialogBuilder.setView(nativeAdView)
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener { di->
            bindCloseButton(closeButton,dialog,di)
        }
        dialog.show()
    }
}

private fun bindCloseButton(button: Button?, dialog: AlertDialog, di: DialogInterface) {
    button?.apply {
        setOnClickListener {
            dialog.dismiss()
        }
    }
}

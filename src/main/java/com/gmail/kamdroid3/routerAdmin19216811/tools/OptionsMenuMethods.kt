package com.gmail.kamdroid3.routerAdmin19216811.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.extensions.share

/** the store and share actions of the menus */
object OptionsMenuMethods {

    private fun openStore(context: Context, marketUri: String, webUrl: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }
    }

    fun otherApps(activity: Activity) = openStore(
        activity,
        "market://search?q=pub:" + activity.getString(R.string.developer_name),
        "https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.developer_name)
    )

    fun rateUs(context: Context) = openStore(
        context,
        "market://details?id=" + context.packageName,
        "https://play.google.com/store/apps/details?id=" + context.packageName
    )

    fun shareApp(activity: Activity?) {
        activity ?: return
        (activity.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + activity.packageName)
            .share(activity)
    }
}

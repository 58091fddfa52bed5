/*
 * Runs at process start as a content provider that serves no data and brings up Firebase and the
 * SDK synchronously on the main thread. onCreate first configures Firebase, with performance
 * collection and Crashlytics keys, then calls SdkLauncher and initSdk, whose steps run in a fixed
 * order starting with the date utilities. No step here is wrapped in try/catch, so an exception
 * from any of them propagates out of onCreate.
 */
package com.zalrobex.sdk.core.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.WeplanLocationManager
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.CollectorInitializer
import com.zalrobex.weplansdk.SdkLauncher
import com.zalrobex.weplansdk.SdkRegistry
import com.zalrobex.weplansdk.SdkSettings
import com.zalrobex.weplansdk.SdkVariant
import com.zalrobex.weplansdk.ServiceInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

/**
 * Content provider that initializes sdk and firebase
 */
class SdkProvider: ContentProvider() {

    private companion object {
        private const val FALLIDO = -1
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return Uri.parse("")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun onCreate(): Boolean {
        Logger.info("SDKProvider Start")
        context?.run {
            initFirebase(this)
            SdkLauncher.a(context = this)
            doNothing()
            initSdk(this)
        } ?: Logger.info("SDKProvider doesn't has valid context")
        Logger.info("SDKProvider End")
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun getType(uri: Uri): String? = "sdk"

    private fun doNothing() {

    }

    private fun initSdk(context: Context) {
        // Initialized first, ahead of every other call in this method.
        WeplanDateUtils.init(context)
        ProviderBootstrap.a(context)

        ServiceInitializer.a(context)

        WeplanLocationManager.initDependencies(context)
        CollectorInitializer.a(context)

        if (ApiLevelChecker.i()) {
            SdkRegistry.a(context).a()
        }
    }

    private fun initFirebase(context: Context) {
        SdkVariant.a().also {
            Logger.info("Init Firebase for ${it.b()} sdk")
            FirebaseApp.initializeApp(
                context,
                it.c(context)
            )

            // The when has no else branch, so a new SdkVariant case will not compile until it is
            // handled here.
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled =
                when(SdkVariant.a()) {
                    // Core enables collection unless the setting is exactly true, so null or false
                    // both enable it; Extended always enables it.
                    SdkVariant.Core -> SdkSettings.a(context).s() != true
                    SdkVariant.Extended -> true
                }

            val crashlytics = FirebaseCrashlytics.getInstance()
            // Fixed literals tagged on every crash report, set here rather than read from build
            // config.
            crashlytics.setCustomKey("sdkVersion", 348)
            crashlytics.setCustomKey("sdkVersionName", "3.5.10")
            crashlytics.setCustomKey("hostAppPackage", context.applicationInfo.packageName)
            // Label resolved through PackageManager and converted to plain text.
            crashlytics.setCustomKey(
                "hostAppName",
                context.applicationInfo.loadLabel(context.packageManager).toString()
            )
        }
    }
}

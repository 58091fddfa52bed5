/*
 * Sets up the app process: outside the Weplan SDK's own process, it starts ad setup, keeps the
 * activity handed over by CurrentActivityCallbacks, and tries to show an ad each time the process
 * starts. Ad setup runs in an IO coroutine that reads the store's ads-permission flag. Only if no
 * request is pending does it switch to the main thread to set test devices and initialize
 * MobileAds. The activity field is written by the lifecycle callback and read by showAd, so an ad
 * is shown only when that activity is a MainActivity.
 */
package com.gmail.kamdroid3.routerAdmin19216811

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ads.AdManager
import ads.CurrentActivityCallbacks
import ads.DeviceIdProvider
import com.zalrobex.weplansdk.WeplanSdk
import com.gmail.kamdroid3.routerAdmin19216811.extensions.awaitFirst
import com.gmail.kamdroid3.routerAdmin19216811.extensions.isTestDevice
import com.gmail.kamdroid3.routerAdmin19216811.extensions.recordError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.WeplanStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class MyAppClass : BaseApplication(), LifecycleObserver {

    /**
     * Null until the callback registered in onCreate first fires; while null, showAd does nothing.
     */
    private var activity: Activity? = null

    private val store: WeplanStore by inject()

    private fun testDeviceIds(): List<String> {
        val result = buildList {
            add("B3EEABB8EE11C2BE770B684D95219ECB")
            add("C3DDF2A8D3E75D5A86C65CDD1C467EE3")
            add("219BEA4AC189B57DA7B526106E6347E2")
            add("203A076C9C2B3DF56FA6B39DB55ED313")
        }

        // Copied to a mutable list so this device's id can be appended. On a test device with an
        // id not yet listed, four ids become five; an id already listed is not added twice.
        val testDeviceIds = result.toMutableList()
        if (isTestDevice()) {
            val myDeviceId = DeviceIdProvider.getDeviceId(this)
            if (!testDeviceIds.contains(myDeviceId)) testDeviceIds.add(myDeviceId)
        }

        return testDeviceIds.toList()
    }

    private fun initializeAds() {
        try {
            val testDevices = testDeviceIds()

            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build()

            MobileAds.setRequestConfiguration(requestConfiguration)

            MobileAds.initialize(this) {
                onAdMobInitialized(this, it)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordError(e, "initialize adMob failed")
        }

    }

    /**
     * We have done successfully the initialization of adMob
     */
    private fun onAdMobInitialized(app: Application, status: InitializationStatus) {
    }

    private fun initAdsWhenAllowed() {

        CoroutineScope(Dispatchers.IO).launch {

            val isAskingForAdsPermissions = awaitFirst(store.isAskingForAdsPermissions())

            // Ads are only initialized when no ads permission request is pending
            if (!isAskingForAdsPermissions) {
                // The flag is read on the IO dispatcher, but MobileAds setup is switched to the
                // main thread.
                withContext(Dispatchers.Main) {
                    initializeAds()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // In the SDK's own process, no ads, callbacks or observers are set up.
        if (!WeplanSdk.isSdkProcess(this)) {
            initAdsWhenAllowed()

            registerActivityLifecycleCallbacks(
                CurrentActivityCallbacks {
                    activity = it
                }
            )

            ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // For ProcessLifecycleOwner, ON_START fires when the app's process moves to
                    // the started state, so an ad is tried on each return to the foreground.
                    if (event == Lifecycle.Event.ON_START) {
                        showAd()
                    }
                }
            })
        }
    }

    fun showAd() {
        val currentActivity = activity

        if (currentActivity is MainActivity) {
            AdManager.show(currentActivity)
        }
    }

    companion object {
        private val TAG = "com.example.routerconfigure"

        const val prodPackage = "com.gmail.kamdroid3.routerAdmin19216811"

        /**
         * Exposes the private TAG, which is not the same string as prodPackage.
         */
        fun getTag(): String {
            return TAG
        }
    }
}

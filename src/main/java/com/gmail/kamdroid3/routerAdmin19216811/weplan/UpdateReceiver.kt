/*
 * Reacts to the app being updated by bringing the Weplan state back in line with the current
 * permission grant. With permission granted, it reads the enabled flag and current mode and, if
 * enabled, passes that mode to updateGranted; otherwise it stores mode OFF.
 */
package com.gmail.kamdroid3.routerAdmin19216811.weplan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gmail.kamdroid3.routerAdmin19216811.extensions.awaitFirst
import data.WeplanStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionChecker
import prefs.ModeState
import settings.WeplanMode

class UpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // Any other action, or a null context, returns at once without calling goAsync, so no
        // pending result is left open.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED && context != null) {

            val weplanStore = WeplanStore(context)
            val permissionChecker = PermissionChecker(context)
            val modeState = ModeState(context)
            val pendingResult = goAsync()    // keeps the process alive until the work below is done

            // In both branches invokeOnCompletion runs on success, failure or cancellation, so
            // finish is called exactly once and the broadcast is released even if a call throws.
            if (permissionChecker.isGranted()) {
                CoroutineScope(Dispatchers.IO).launch {

                    val enabledFlow = weplanStore.enabledFlow()

                    val enabled = awaitFirst(
                        flow = enabledFlow
                    )

                    val modeFlow = modeState.currentFlow()

                    // The mode is read even when enabled is false; only the updateGranted call
                    // depends on the flag.
                    val mode = awaitFirst(modeFlow)

                    if (enabled) permissionChecker.updateGranted(
                        mode = mode
                    )
                }.invokeOnCompletion { pendingResult.finish() }
            } else {
                CoroutineScope(Dispatchers.Default).launch {
                    weplanStore.setMode(
                        mode = WeplanMode.OFF
                    )
                }.invokeOnCompletion { pendingResult.finish() }
            }
        }
    }
}

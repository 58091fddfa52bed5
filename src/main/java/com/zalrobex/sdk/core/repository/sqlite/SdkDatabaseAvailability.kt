/*
 * Allows the SDK to generate data only when SdkEnvironment reports that the host app is not a
 * debug build.
 */
package com.zalrobex.sdk.core.repository.sqlite

import android.content.Context
import androidx.annotation.Keep
import com.zalrobex.weplansdk.SdkEnvironment

@Keep
object SdkDatabaseAvailability {
    private fun isAppHostInRelease(context: Context): Boolean = !SdkEnvironment.of(context).getAppHost().isDebug()

    fun canGenerateData(context: Context): Boolean = isAppHostInRelease(context)
}

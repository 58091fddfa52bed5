// Stand-in for the Weplan data-collection SDK (its copy under src/main/java/com/zalrobex stays out of the build):
// the one call the app makes, whether this process is the SDK's own.
package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object WeplanSdk {

    fun isSdkProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name != null && name != context.packageName
    }
}

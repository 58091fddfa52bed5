/*
 * Registers with androidx.startup so the framework's call to create passes the application Context
 * on to initialize, which forwards it to wf.a_2.c; the empty dependencies list means no other
 * initializer must run first.
 */
package dev.shreyaspatil.permissionFlow.initializer

import android.content.Context
import androidx.startup.Initializer

/**
 * Initialize PermissionFlow with application Context.
 */
class PermissionFlowInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies() = listOf<Class<out Initializer<*>>>()

    fun initialize(context: Context) {
        wf.a_2.c(context)
    }
}

/*
 * General helpers for formatting numbers, showing dialogs from an activity, logging errors to
 * Crashlytics and taking the first value of a flow.
 */
package com.gmail.kamdroid3.routerAdmin19216811.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.text.NumberFormat

/**
 * Uses the default locale with its grouping, so in a US locale 1234.5678.roundTo(2) gives
 * "1,234.57".
 */
fun Double.roundTo(decimals: Int) : String {
    return NumberFormat.getInstance().apply {
        this.maximumFractionDigits = decimals
    }.format(this)
}

/**
 * Activity version of showDialog, using the support fragment manager and checking isFinishing
 * before and after waiting for the resumed state.
 */
fun AppCompatActivity.showDialog(tag: String?, dialogFragment: DialogFragment) {
    if (!isFinishing) {
        val fm = supportFragmentManager
        fm.findFragmentByTag(tag)?.let {
            fm.beginTransaction().remove(it).commit()
        }

        lifecycleScope.launchWhenResumed {
            if (!isFinishing)
                dialogFragment.show(fm, tag)
        }
    }
}

fun FirebaseCrashlytics.recordError(e: Exception, message: String) {
    log(message)
    recordException(e)
}

/**
 * Suspends until the flow emits, and throws NoSuchElementException if it completes without a
 * value.
 */
suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

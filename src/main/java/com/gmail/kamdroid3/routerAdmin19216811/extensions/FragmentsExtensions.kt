/*
 * Fragment extensions that listen for boolean fragment results, run work on the activity's UI
 * thread, and show dialog fragments. doActionByListener registers a listener on the parent
 * fragment manager, and the private onFragmentResult runs the action only when the result flag is
 * true. showDialog removes any dialog already using the tag, then waits until the fragment is
 * resumed before showing the new one.
 */
package com.gmail.kamdroid3.routerAdmin19216811.extensions

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics

        /** helper function for doActionByListener extension function */
private fun onFragmentResult(resultKey: String, action: () -> Unit, requestKey: String, result: Bundle) {
    // The action runs only when the bundle holds resultKey with the value true; a missing key or
    // false does nothing.
    if (result.containsKey(resultKey) && result.getBoolean(resultKey, false)) {
        action.invoke()
    }
}

/** helper function for runOnUiThread extension function */
private fun runAction(action: () -> Unit) {
    action.invoke()
}

fun Fragment?.doActionByListener(requestKey: String, resultKey: String, action: () -> Unit) {
    this ?: return
    // The fragment is the lifecycle owner, so results are tied to its lifecycle.
    this.parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
        onFragmentResult(resultKey, action, key, bundle)
    }
}

fun Fragment?.runOnUiThread(action: () -> Unit) {
    this ?: return
    // The action is skipped only when the fragment is neither added nor visible.
    if (!isAdded && !isVisible) return
    this.activity?.runOnUiThread { runAction(action) }
}

fun Fragment.showDialog(tag: String?, dialogFragment: DialogFragment) {
    activity ?: run {
        FirebaseCrashlytics.getInstance().log("could not show dialog $tag, activity is null")
        return
    }

    try {
        val fm = childFragmentManager
        fm.findFragmentByTag(tag)?.let {
            // Removing an old dialog with the same tag keeps two copies from stacking.
            fm.beginTransaction().remove(it).commit()
        }
        // Showing waits until the fragment is resumed, and any exception is only logged.
        lifecycleScope.launchWhenResumed {
            dialogFragment.show(fm, tag)
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log("could not show dialog $tag, with exception ${e.message}")
    }
}

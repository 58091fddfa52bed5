package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Hands on the activity that is in front, null once it is gone */
class CurrentActivityCallbacks(private val onCurrent: (Activity?) -> Unit) : Application.ActivityLifecycleCallbacks {

    /**
     * Stopping does not clear it: an activity stays current in the background until it is
     * destroyed or another one starts.
     */
    private var current: Activity? = null

    /**
     * Started, not resumed, so the activity counts as current as soon as it is visible.
     */
    override fun onActivityStarted(activity: Activity) {
        current = activity
        onCurrent(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity != current) return    // another activity is in front
        current = null
        onCurrent(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

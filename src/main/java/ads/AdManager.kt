package ads

import android.app.Activity

/** The ad shown when the user comes back to the app */
object AdManager {

    fun show(activity: Activity) {
    }
}

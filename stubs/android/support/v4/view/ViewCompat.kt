// Stand-in for the old Android support library's ViewCompat (not served here), the one member GraphView calls.
package android.support.v4.view

import android.view.View

object ViewCompat {

    @JvmStatic
    fun postInvalidateOnAnimation(view: View) = view.postInvalidateOnAnimation()
}

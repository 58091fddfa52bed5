// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served here): a plain progress view
// that shows and hides itself.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    /**
     * Shows at once; the library fades in.
     */
    fun smoothToShow() {
        visibility = View.VISIBLE
    }

    fun smoothToHide() {
        visibility = View.GONE
    }
}

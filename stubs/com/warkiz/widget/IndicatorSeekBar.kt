// Stand-in for the IndicatorSeekBar library's seek bar (not served here): a plain view keeping its progress.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class IndicatorSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var value = 0

    fun getProgress(): Int = value

    fun setProgress(progress: Int) {
        value = progress
    }
}

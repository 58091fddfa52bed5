// Stand-in for speedviewlib's ProgressiveGauge (not served here): a plain view that keeps what it is set to,
// the unit, the text padding, the tremble switch and the percent it was last moved to (shown at once).
package com.github.anastr.speedviewlib

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ProgressiveGauge(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var unitText = ""
        private set
    var textPadding = 0f
        private set
    var trembles = true
        private set
    var percent = 0
        private set

    fun setUnit(unit: String) {
        unitText = unit
    }

    fun setSpeedTextPadding(padding: Float) {
        textPadding = padding
    }

    fun setWithTremble(withTremble: Boolean) {
        trembles = withTremble
    }

    fun speedPercentTo(percent: Int, moveDuration: Long) {
        // moveDuration is ignored; speedviewlib animates over it.
        this.percent = percent
    }
}

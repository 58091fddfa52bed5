// Stand-in for the old Android support library's EdgeEffectCompat (not served here): the members GraphView calls,
// on the platform's EdgeEffect.
package android.support.v4.widget

import android.content.Context
import android.graphics.Canvas
import android.widget.EdgeEffect

class EdgeEffectCompat(context: Context) {

    private val edgeEffect = EdgeEffect(context)

    fun setSize(width: Int, height: Int) = edgeEffect.setSize(width, height)

    fun isFinished(): Boolean = edgeEffect.isFinished

    fun onPull(deltaDistance: Float): Boolean {
        edgeEffect.onPull(deltaDistance)
        return true
    }

    fun onRelease(): Boolean {
        edgeEffect.onRelease()
        return edgeEffect.isFinished
    }

    fun draw(canvas: Canvas): Boolean = edgeEffect.draw(canvas)
}

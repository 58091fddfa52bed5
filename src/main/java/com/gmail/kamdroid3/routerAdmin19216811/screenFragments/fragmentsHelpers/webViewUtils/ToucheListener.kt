/*
 * Tells whether a horizontal swipe on a view scrolled its content or hit an edge, reporting
 * through action. ACTION_DOWN stores the start x. On ACTION_UP, a long enough swipe reads the
 * view's drawing rect and compares its left or right edge with the value saved at the previous
 * such swipe in that direction. Saved edges persist across gestures, and other event types are
 * ignored.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.webViewUtils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.View.OnTouchListener
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import kotlin.math.abs

/**Class for checking if web view could be scrolled
 * */
class ToucheListener(private val action: (switchFragment: Boolean) -> Unit): OnTouchListener {
    /**
     * Both start at 0, so when the visible region already begins at 0, the first rightward finger
     * swipe reports an edge.
     */
    private var rightBound = 0
    private var leftBound = 0
    private val swipeThreshold = 100
    private var startX = 0f

    private fun logMessage(msg: String) {
        MyLogClass.log("to_lis", msg)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {


            when (event?.action) {

                ACTION_DOWN -> startX = event.x
                ACTION_UP -> {
                    event?.run {
                        // Strictly greater, in pixels: down at 300 and up at 450 (150) counts,
                        // while a drag of exactly 100 is ignored.
                        if (abs(x - startX) > swipeThreshold) {
                            if (x > startX) {
                                logMessage("moving left")
                                val myRect = Rect()
                                v?.getDrawingRect(myRect)
                                logMessage("left x: ${myRect.left}")

                                // An unchanged edge means the view did not scroll since the last
                                // swipe this way, so action(true). Otherwise the new edge is saved
                                // and action(false) is reported.
                                if (leftBound == myRect.left) {
                                    logMessage("must swipe to previous fragment")
                                    action(true)
                                } else {
                                    leftBound = myRect.left
                                    logMessage("move freely")
                                    action(false)
                                }

                            } else {
                                logMessage("moving right")
                                val myRect = Rect()
                                v?.getDrawingRect(myRect)

                                logMessage("right x:  ${myRect.right}")

                                if (rightBound == myRect.right) {
                                    logMessage("must swipe to next fragment")
                                    action(true)
                                } else {
                                    rightBound = myRect.right
                                    logMessage("move freely")
                                    action(false)
                                }
                            }
                        }
                    }
                }
            }

        // The event is never consumed, so the view still receives it and scrolls.
        return false
    }

}

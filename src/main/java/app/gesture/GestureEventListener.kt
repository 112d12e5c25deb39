/*
 * Gesture listener base with no-op defaults for four callbacks; implementers still supply onScroll
 * and onLongPress.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

interface GestureEventListener : GestureDetector.OnGestureListener {
    /**
     * Returning false reports the down event as not consumed.
     */
    override fun onDown(e: MotionEvent): Boolean = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = false

    override fun onShowPress(e: MotionEvent) = Unit

    override fun onSingleTapUp(e: MotionEvent): Boolean = false
}

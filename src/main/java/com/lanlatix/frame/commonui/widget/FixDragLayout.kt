/*
 * Lets a child keep a drag along one axis from being taken over by the parent. The down position
 * is recorded, and each move measures travel from it. Once travel along the configured orientation
 * passes the touch slop and exceeds travel on the other axis, the parent is told not to intercept
 * until the gesture ends. The layout never intercepts itself; it only toggles the parent's flag.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lanlatix.frame.commonui.R
import kotlin.math.abs

/**
 * Keeps the parent from intercepting touches once a drag along [orientation] passes the touch slop.
 */
class FixDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop: Int
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Read from android:orientation. Any value other than HORIZONTAL or VERTICAL leaves dragging
     * false, so the parent can always intercept.
     */
    private var orientation = LinearLayout.VERTICAL

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FixDragLayout)
        orientation = typedArray.getInt(R.styleable.FixDragLayout_android_orientation, LinearLayout.VERTICAL)
        typedArray.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val ac = ev.action
        when (ac) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once set, dragging stays set for the rest of the gesture; only DOWN, UP or
                // CANCEL clear it. Example with slop 8 in vertical mode: dx 3, dy 10 sets it,
                // while dx 12, dy 10 does not.
                if (!dragging) {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)
                    if (orientation == LinearLayout.HORIZONTAL) {
                        dragging = dx > touchSlop && dx > dy
                    } else if (orientation == LinearLayout.VERTICAL) {
                        dragging = dy > touchSlop && dy > dx
                    }
                }
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Releases the parent so the next gesture starts with normal interception.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}

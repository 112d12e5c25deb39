package com.lanlatix.alrivio.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a scrollable child inside a ViewPager2 (or another scrolling parent): while the child can
 * still scroll in the direction of the drag, the parents are asked not to take the gesture, so the
 * child scrolls first and the pager pages only at the child's end.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val child get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handle(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handle(e: MotionEvent) {
        val child = child ?: return
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                if (dx.absoluteValue < touchSlop && dy.absoluteValue < touchSlop) return
                val horizontal = dx.absoluteValue > dy.absoluteValue
                // A drag toward content the child still has keeps the gesture for the child.
                val canScroll = if (horizontal) child.canScrollHorizontally(if (dx > 0) -1 else 1)
                else child.canScrollVertically(if (dy > 0) -1 else 1)
                parent.requestDisallowInterceptTouchEvent(canScroll)
            }
        }
    }
}

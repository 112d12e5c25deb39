package com.lanlatix.alrivio.commonui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Wraps a ViewPager2 that sits inside another scrolling view (the country pages in a row of the room
 * list): while a drag goes the pager's way and the pager can still turn that way, the parents may not
 * take the touch; otherwise they get it as usual.
 */
class ChildViewPagerHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val pager: ViewPager2?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ViewPager2 } as ViewPager2?

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = pager ?: return super.onInterceptTouchEvent(e)
        val horizontal = child.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        if (e.action == MotionEvent.ACTION_DOWN) {
            startX = e.x
            startY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - startX
            val dy = e.y - startY
            val along = if (horizontal) dx else dy
            val across = if (horizontal) dy else dx
            if (along.absoluteValue > touchSlop || across.absoluteValue > touchSlop) {
                val canTurn = if (horizontal) child.canScrollHorizontally(-along.sign()) else child.canScrollVertically(-along.sign())
                parent.requestDisallowInterceptTouchEvent(along.absoluteValue > across.absoluteValue && canTurn)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun Float.sign(): Int = if (this > 0) 1 else -1
}

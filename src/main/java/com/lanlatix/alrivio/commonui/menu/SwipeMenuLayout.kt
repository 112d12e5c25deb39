package com.lanlatix.alrivio.commonui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A row whose first child is the content and whose other children form a menu laid out to the
 * right of it; a horizontal swipe to the left scrolls the menu into view.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var swipeEnabled = true
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    /** Total width of the menu children, that is how far the row scrolls when open. */
    private val menuWidth: Int
        get() = (1 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }.sumOf { it.measuredWidth }

    /** Turns swiping on or off; turning it off closes an open menu at once. */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
        if (!enabled) {
            scroller.forceFinished(true)
            scrollTo(0, 0)
        }
    }

    /** Whether the row itself takes clicks; off leaves taps to the content's own listeners. */
    fun setClickEnabled(enabled: Boolean) {
        isClickable = enabled
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return
        val content = getChildAt(0)
        content.layout(paddingLeft, paddingTop, paddingLeft + content.measuredWidth, paddingTop + content.measuredHeight)
        var menuLeft = width - paddingRight
        for (index in 1 until childCount) {
            val menu = getChildAt(index)
            if (menu.visibility == GONE) continue
            menu.layout(menuLeft, paddingTop, menuLeft + menu.measuredWidth, paddingTop + menu.measuredHeight)
            menuLeft += menu.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
                // A tap on the content of an open row closes the menu instead of reaching the content.
                if (scrollX > 0 && ev.x < width - scrollX) return true
            }
            MotionEvent.ACTION_MOVE -> if (startsDrag(ev)) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onTouchEvent(ev)
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                super.onTouchEvent(ev)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) startsDrag(ev)
                if (dragging) {
                    val target = (scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth)
                    scrollTo(target, 0)
                    lastX = ev.x
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000)
                val velocityX = tracker.xVelocity
                tracker.recycle()
                velocityTracker = null
                if (dragging) {
                    dragging = false
                    val open = when {
                        velocityX < -minFlingVelocity -> true
                        velocityX > minFlingVelocity -> false
                        else -> scrollX > menuWidth / 2
                    }
                    settle(open)
                    cancelPress(ev)
                    return true
                }
                if (scrollX > 0 && ev.actionMasked == MotionEvent.ACTION_UP && ev.x < width - scrollX) {
                    settle(false)
                    cancelPress(ev)
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    /** Starts a drag once the finger has moved past the slop and more across than down. */
    private fun startsDrag(ev: MotionEvent): Boolean {
        val dx = ev.x - downX
        val dy = ev.y - downY
        if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
            dragging = true
            lastX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragging
    }

    private fun settle(open: Boolean) {
        val target = if (open) menuWidth else 0
        scroller.startScroll(scrollX, 0, target - scrollX, 0)
        postInvalidateOnAnimation()
    }

    /** Lets the row's own pressed state and click go without firing a click. */
    private fun cancelPress(ev: MotionEvent) {
        val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
        super.onTouchEvent(cancel)
        cancel.recycle()
    }
}

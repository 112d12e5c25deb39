package com.lanlatix.alrivio.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds an outer list ([setRecyclerView]) whose last row, the divide view ([setDivideView]: tabs over
 * pages of inner lists), sticks to the top: an inner list scrolled up first scrolls the outer list until
 * the divide view reaches this layout's top, then scrolls itself; scrolled down at its own top, it
 * scrolls the outer list back.
 */
open class RVNestedScrollingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), NestedScrollingParent3 {

    /** The page that owns the divide view's row hands it to the layout. */
    interface DivideHost {
        fun setDivideView(view: View)
    }

    private val helper = NestedScrollingParentHelper(this)
    private var recyclerView: RecyclerView? = null
    private var divideView: View? = null
    private val location = IntArray(2)

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setDivideView(view: View) {
        divideView = view
    }

    /** How far the divide view is below this layout's top; 0 when it is not shown. */
    private fun divideOffset(): Int {
        val view = divideView?.takeIf { it.isAttachedToWindow } ?: return 0
        view.getLocationInWindow(location)
        val viewTop = location[1]
        getLocationInWindow(location)
        return (viewTop - location[1]).coerceAtLeast(0)
    }

    /** Scrolls the outer list by [dy] and returns how far it went. */
    private fun scrollOuter(dy: Int): Int {
        val list = recyclerView ?: return 0
        if (!list.canScrollVertically(if (dy > 0) 1 else -1)) return 0
        val before = divideOffset()
        list.scrollBy(0, dy)
        return before - divideOffset()
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && target !== recyclerView

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        helper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        helper.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            val room = divideOffset()
            if (room > 0) consumed[1] = scrollOuter(minOf(dy, room))
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            consumed[1] = scrollOuter(dy)
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        if (dyUnconsumed < 0) consumed[1] += scrollOuter(dyUnconsumed)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (dyUnconsumed < 0) scrollOuter(dyUnconsumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val list = recyclerView ?: return false
        // An upward fling while the divide view is still below the top moves the outer list.
        if (velocityY > 0 && divideOffset() > 0) {
            list.fling(0, velocityY.toInt())
            return true
        }
        return false
    }

    override fun getNestedScrollAxes(): Int = helper.nestedScrollAxes
}

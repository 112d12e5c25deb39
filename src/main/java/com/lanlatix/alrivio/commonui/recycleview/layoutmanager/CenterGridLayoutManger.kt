package com.lanlatix.alrivio.commonui.recycleview.layoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * A grid of [spanCount] equal columns that does not scroll; a row with fewer items (the last one)
 * is centred. Rows follow the layout direction (right to left in RTL).
 */
class CenterGridLayoutManger(private val spanCount: Int) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val itemWidth = (width - paddingLeft - paddingRight) / spanCount
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var top = paddingTop
        var index = 0
        while (index < state.itemCount) {
            val cellCount = min(spanCount, state.itemCount - index)
            val rowStart = paddingLeft + (width - paddingLeft - paddingRight - cellCount * itemWidth) / 2
            var rowHeight = 0
            for (i in 0 until cellCount) {
                val view = recycler.getViewForPosition(index++)
                addView(view)
                measureChildWithMargins(view, width - itemWidth, 0)
                val column = if (rtl) cellCount - 1 - i else i
                val left = rowStart + column * itemWidth + (itemWidth - getDecoratedMeasuredWidth(view)) / 2
                layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
                rowHeight = max(rowHeight, getDecoratedMeasuredHeight(view))
            }
            top += rowHeight
        }
    }
}

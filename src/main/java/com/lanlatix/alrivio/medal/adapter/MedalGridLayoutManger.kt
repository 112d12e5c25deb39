/*
 * Lays out a fixed, non-scrolling block of medal cells. Rows are stacked top to bottom, each cell
 * is width divided by spanCount wide, and each row is centred horizontally. onLayoutChildren
 * scraps the attached views, and layoutRows picks how many cells go in each row and passes each
 * position to layoutItem to be measured and placed. recycleScrapViews then drops any scrap that
 * was not reused. For a right-to-left direction the rows are filled from the right edge instead.
 */
package com.lanlatix.alrivio.medal.adapter

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class MedalGridLayoutManger(private val spanCount: Int, private val layoutDirection : Int) : RecyclerView.LayoutManager() {
    /**
     * Only its totalSpace is read, as the parent size when building each cell's width measure
     * spec.
     */
    private val orientationHelper = OrientationHelper.createOrientationHelper(this, RecyclerView.HORIZONTAL)

    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    /**
     * Auto-measure lets RecyclerView size itself from the children placed by this layout, so a
     * wrap_content height follows the summed row heights.
     */
    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        val itemCount = state.itemCount
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        // Attached views go to scrap first, so getViewForPosition can reuse them for the same
        // positions in this pass.
        detachAndScrapAttachedViews(recycler)

        layoutRows(recycler, itemCount)

        recycleScrapViews(recycler)
    }

    private fun layoutRows(recycler: RecyclerView.Recycler, itemCount: Int) {

        val itemWidth = width / spanCount

        var usedHeight = 0

        var index = 0

        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            while (index < itemCount) {
                // 剩余item
                val leftCount = itemCount - index
                // The first row holds every item when there are at most two, and otherwise only
                // one; later rows take up to spanCount. For example, with width 1000, spanCount 3
                // and 5 items, the rows have 1, 3 and 1 cells at offsets 333, 0 and 333.
                val cellCount = if (index == 0) if (leftCount <= 2) leftCount else 1 else min(spanCount, leftCount)
                var offset = (width - cellCount * itemWidth) / 2

                // 每列的高度相等
                var cellUseHeight = 0

                for (i in 0 until cellCount) {
                    cellUseHeight = layoutItem(recycler, index, itemWidth, offset, usedHeight)
                    index++
                    offset += itemWidth
                }
                // The row moves down by the height returned for its last cell only, so cells in
                // one row are expected to be the same height.
                usedHeight += cellUseHeight
            }
        } else {
            while (index < itemCount) {
                // 剩余item
                val leftCount = itemCount - index
                val cellCount = if (index == 0) if (leftCount <= 2) leftCount else 1 else min(spanCount, leftCount)
                val leftOffset = (width - cellCount * itemWidth) / 2
                // offset starts at the right edge of the centred row and is reduced before each
                // cell, so the first item of each row is the rightmost.
                var offset = width - leftOffset

                // 每列的高度相等
                var cellUseHeight = 0

                for (i in 0 until cellCount) {
                    offset -= itemWidth
                    cellUseHeight = layoutItem(recycler, index, itemWidth, offset, usedHeight)
                    index++
                }
                usedHeight += cellUseHeight
            }
        }

    }

    private fun layoutItem(recycler: RecyclerView.Recycler, position: Int, itemWidth: Int, offset: Int, usedHeight: Int) : Int {
        val view = recycler.getViewForPosition(position)
        addView(view)
        // With itemWidth as the child dimension the spec is exact, which forces each cell to the
        // column width; the unspecified height lets the view choose its own height.
        val width = getChildMeasureSpec(orientationHelper.totalSpace, widthMode, 0, itemWidth, false)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        layoutDecorated(view, offset, usedHeight, offset + itemWidth, usedHeight + view.measuredHeight)
        return view.measuredHeight
    }

    private fun recycleScrapViews(recycler: RecyclerView.Recycler) {
        // The scrap list is copied first because recycling a view takes it out of that list while
        // the loop is running.
        val scrapList: List<RecyclerView.ViewHolder> = recycler.scrapList.toList()
        for (i in scrapList.indices) {
            val holder = scrapList[i]
            removeView(holder.itemView)
            recycler.recycleView(holder.itemView)
        }
    }
}

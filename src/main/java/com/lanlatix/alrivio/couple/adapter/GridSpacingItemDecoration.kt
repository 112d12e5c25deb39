/*
 * Sets cell offsets for a grid list whose first CoupleFragment.friendPreItemCount positions are
 * header items. Those positions are subtracted before columns and rows are counted. Full-row items
 * and layouts without a grid manager keep zero offsets. Other cells get per-column left and right
 * gaps, swapped in right-to-left layouts, a top gap from the second row on, and extra bottom room
 * of couple_friend_bottom_height on the last row.
 */
package com.lanlatix.alrivio.couple.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.fragment.CoupleFragment

class GridSpacingItemDecoration: RecyclerView.ItemDecoration() {

    private val spacing = ScreenUtils.dp2px(8f)

    private val verticalSpacing = ScreenUtils.dp2px(8f)

    private val bottomHeight = ResourceUtils.getDimension(R.dimen.couple_friend_bottom_height).toInt()

    private val edgeSpacing = ScreenUtils.dp2px(16f)

    /**
     * A staggered grid counts each item as one cell. Any other manager gives -1, matching
     * getSpanCount's -1, so getItemOffsets returns early for it.
     */
    private fun RecyclerView.getSpanSize(pos: Int): Int {
        val layoutManager = layoutManager
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(pos)
            is StaggeredGridLayoutManager -> 1
            else -> -1
        }
    }

    private fun RecyclerView.getSpanCount(): Int {
        val layoutManager = layoutManager
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> -1
        }
    }

    /**
     * Splits the edge and inner spacing of each row evenly over its columns (mirrored in RTL)
     * and adds extra bottom space to the last row.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val pos = parent.getChildAdapterPosition(view)
        val spanSize = parent.getSpanSize(pos)
        val spanCount = parent.getSpanCount()
        // Full-row items, and non-grid layouts where both values are -1, keep the zero offsets
        // that super sets.
        if (spanCount == spanSize) {
            return
        }

        val preItemSpecSize = CoupleFragment.friendPreItemCount
        val realItemCount = itemCount - preItemSpecSize

        val itemPos = pos - preItemSpecSize
        // Each cell's share of two edge gaps plus the inner gaps. Example, 3 columns, 8dp spacing,
        // 16dp edges: (16 + 32) / 3 = 16. Column 0 gets 16 left and 0 right, column 1 gets 8 and
        // 8, column 2 gets 0 and 16, so each inner gap is 8.
        val itemSpacing = (spacing * (spanCount - 1) + 2 * edgeSpacing) / spanCount
        // Each non-header item is taken as one cell, so the column is simply its index modulo
        // spanCount.
        val spanIndex = itemPos % spanCount
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val spanLeft: Int
        val spanRight: Int
        // Index 0 is the left edge, index 1 the next column, and any higher index is handled as
        // the right edge. With 2 columns, itemSpacing is 20, so column 0 gets 16 and 4 and column
        // 1 gets 4 and 16.
        if (spanIndex == 0) {
            spanLeft = edgeSpacing
            spanRight = itemSpacing - spanLeft
        } else if (spanIndex == 1) {
            spanLeft = spacing - (itemSpacing - edgeSpacing)
            spanRight = itemSpacing - spanLeft
        } else {
            spanRight = edgeSpacing
            spanLeft = itemSpacing - spanRight
        }

        val realLeft = if (isRtl) spanRight else spanLeft
        val realRight = if (isRtl) spanLeft else spanRight
        outRect.left = realLeft
        outRect.right = realRight

        if (itemPos >= spanCount) {
            outRect.top = verticalSpacing // 非第一行添加间距
        }
        val lastLineNum = realItemCount % spanCount
        val lastLineIndex = if (lastLineNum == 0) {
            realItemCount / spanCount
        } else {
            realItemCount / spanCount + 1
        }
        val nowLineNum = 1 + itemPos / spanCount
        if (nowLineNum == lastLineIndex) {
            outRect.bottom = outRect.bottom + bottomHeight
        }
    }
}

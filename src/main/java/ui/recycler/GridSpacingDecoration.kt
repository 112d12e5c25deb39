/*
 * Adds horizontal gaps between grid columns, but only for ProfileGiftWallItemData items that take
 * one span in a GridLayoutManager. Any other item, adapter or layout manager keeps the default
 * offsets from super. The item's span index is found by summing earlier span sizes, and the
 * spacing is then split so every column loses the same width.
 */
package ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.data.ProfileGiftWallItemData
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so no offset can be worked
        // out.
        if (position < 0) {
            return
        }
        val item = (adapter as? MultiTypeListAdapter<*>)?.currentList?.getOrNull(position)
        if (item !is ProfileGiftWallItemData) {
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup
        // 只为占一个Span的Item设置ItemOffsets
        if (spanSizeLookup.getSpanSize(position) != 1) {
            return
        }
        // 计算当前Item开始的SpanIndex
        var currentSpanIndex = 0
        // This walks every earlier item, so the cost grows with position.
        for (index in 0 until position) {
            val spanSize = spanSizeLookup.getSpanSize(index)
            currentSpanIndex += spanSize
            if (currentSpanIndex >= spanCount) {
                currentSpanIndex = 0
            }
        }
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftSpacing = currentSpanIndex * spacing / spanCount
        // Example: spacing 12 and spanCount 3 give the left/right pairs 0/8, 4/4 and 8/0. Each
        // item loses 8 and each inner gap is 12.
        val rightSpacing = spacing - (currentSpanIndex + 1) * spacing / spanCount
        // In RTL span 0 sits at the right edge, so the two sides swap.
        outRect.left = if (isRtl) rightSpacing else leftSpacing
        outRect.right = if (isRtl) leftSpacing else rightSpacing
    }
}

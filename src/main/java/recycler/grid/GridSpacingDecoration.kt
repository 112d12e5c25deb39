/*
 * Computes item offsets for a grid where the first adapter item gets none and the remaining items
 * fill spanCount columns. Column spacing is split evenly per cell, and rows after the first get
 * rowSpacing on top. Optional extras pad the first row, the last row and the outer columns, and a
 * value of -1 turns each one off. RTL swaps left and right.
 */
package recycler.grid

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格空白
 */
class GridSpacingDecoration(
    private val spanCount: Int,//列数
    private val columnSpacing: Int,// 横向
    private val rowSpacing: Int,//行间距
    private val lastRowExtra:Int = -1,
    private val firstRowExtra:Int = -1,
    private var startEdge:Int = -1,
    private var endEdge:Int = -1,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view) // itemPosition

        // 第0项不设置间距
        if (position == 0) {
            return
        }
        // Shifts positions so the item after position 0 lands in column 0. A spanCount of zero
        // would throw in the modulo that follows.
        val pos = position - 1

        // 当前是第几列
        val column = pos % spanCount
        val isRtl: Boolean = parent.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
        // 两列间距
        val left = column * columnSpacing / spanCount
        // Example with spanCount 3 and columnSpacing 30: columns 0, 1 and 2 get left 0, 10, 20 and
        // right 20, 10, 0. Each cell gives up 20 in total, and neighbouring right and left insets
        // add up to 30.
        val right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.left = if (isRtl) right else left
        outRect.right = if (isRtl) left else right
        // 非首行需要上间距
        if (pos >= spanCount) {
            outRect.top = rowSpacing
        }
        var topEdge = -1
        var itemCount = state.itemCount
        itemCount-=1
        if (lastRowExtra!=-1){
            // After the decrement, itemCount counts grid items only. With 7 items and spanCount 3,
            // the remainder is 1, so only pos 6 counts as the last row. With 6 items the remainder
            // is 0, the full span of 3 is used, and pos 3 to 5 qualify.
            val startTopIndex = itemCount % spanCount
            // 是否是最后一行
            val isLastLine = itemCount - 1 - pos < (if (startTopIndex != 0) startTopIndex else spanCount)
            if (isLastLine){
                outRect.bottom += lastRowExtra
            }
        }
        if (firstRowExtra!=-1) {
            topEdge = firstRowExtra
            //首行除了通用间距 item需要加空白
            if (pos < spanCount) {
                outRect.top += topEdge
            }
        }

        if (isRtl) {
            if (endEdge!=-1) {
                // 首列最右边的左边
                if (column == 0) {
                    outRect.right += endEdge
                }
            }
            if (startEdge!=-1) {
                // 尾列最左边的右边
                if (column == spanCount - 1) {
                    outRect.left += startEdge
                }
            }
        } else {
            if (startEdge!=-1) {
                // 首列最左边的左边
                if (column == 0) {
                    outRect.left += startEdge
                }
            }
            if (endEdge!=-1) {
                // 尾列最右边的右边
                if (column == spanCount - 1) {
                    outRect.right += endEdge
                }
            }
        }
    }

}

package decoration

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a linear list, in px (SpacingItemDecoration takes dp): [spacing] between
 * neighbouring items, [endSpacing] after the last one (room above a bottom button or the screen's edge),
 * along the list's orientation.
 */
class SpacingItemDecoration2(
    private val spacing: Int,
    private val endSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Float, endSpacing: Float) : this(spacing.toInt(), endSpacing.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val before = if (position == 0) 0 else spacing
        val after = if (position == count - 1) endSpacing else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (!horizontal) {
            outRect.top = before
            outRect.bottom = after
        } else if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.right = before
            outRect.left = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }
}

package decoration

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.dpToPx

/**
 * Space around the items of a list.
 *
 * A linear list gets [spacing] dp between neighbouring items (negative lets them overlap),
 * [startSpacing] dp before the first and [endSpacing] dp after the last, along its orientation.
 * A grid (second constructor) gets [horizontalSpacing] and [verticalSpacing] px between cells,
 * and around the outer cells too when includeEdge is set.
 */
class SpacingItemDecoration(
    private val spacing: Float,
    private val startSpacing: Float,
    private val endSpacing: Float,
) : RecyclerView.ItemDecoration() {
    private var spanCount = 0
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    private var includeEdge = false
    private var topSpacing = 0

    constructor(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean) : this(0f, 0f, 0f) {
        this.spanCount = spanCount
        this.horizontalSpacing = horizontalSpacing
        this.verticalSpacing = verticalSpacing
        this.includeEdge = includeEdge
    }

    /** The grid form with [topSpacing] px more above the first row. */
    constructor(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean, topSpacing: Int) :
        this(spanCount, horizontalSpacing, verticalSpacing, includeEdge) {
        this.topSpacing = topSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (spanCount > 0) gridOffsets(outRect, position) else linearOffsets(outRect, view, parent, position)
    }

    private fun gridOffsets(outRect: Rect, position: Int) {
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
        if (position < spanCount) outRect.top += topSpacing
    }

    private fun linearOffsets(outRect: Rect, view: View, parent: RecyclerView, position: Int) {
        val count = parent.adapter?.itemCount ?: 0
        val before = if (position == 0) startSpacing.dpToPx() else spacing.dpToPx()
        val after = if (position == count - 1) endSpacing.dpToPx() else 0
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

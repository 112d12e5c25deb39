/*
 * Holds a vertical stack of views for the bottom-right area and tells a callback when its child
 * count or its first child changes. It also gives two heights: firstChildHeight, which is padding
 * plus the first child, and realHeight, which is every child plus the dividers between them. The
 * expandable layout uses these as its collapsed and expanded target heights.
 */
package com.lanlatix.alrivio.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R

class BottomRightContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    interface OnChildChangedCallback {
        fun onChildChanged(child: View?)
        fun onChildCountChanged(childCount: Int)
    }

    var onChildChangedCallback: OnChildChangedCallback? = null

    /**
     * Before layout a child's height is 0, so it falls back to the layout-param height. Negative
     * WRAP_CONTENT and MATCH_PARENT values clamp to 0. With no children only the padding is
     * returned.
     */
    val firstChildHeight: Int?
        get() {
            var height = paddingTop + paddingBottom
            val firstChild = getChildAt(0)
            if (firstChild != null) {
                height += if (firstChild.height != 0) {
                    firstChild.height
                } else (firstChild.layoutParams?.height ?: 0).coerceAtLeast(0)
                val firstChildLayoutParams = firstChild.layoutParams as? MarginLayoutParams
                height += (firstChildLayoutParams?.topMargin ?: 0) + (firstChildLayoutParams?.bottomMargin ?: 0)
            }
            return height
        }

    /**
     * Uses laid-out heights, so it is only accurate after layout. For example, three children 40
     * high with a divider of 8 and no padding give 2*8 + 120 = 136.
     */
    val realHeight: Int
        get() {
            var height =
                paddingTop +
                    paddingBottom +
                    (childCount - 1) * ResourceUtils.getDimensionFloat(R.dimen.room_linearlayout_divider).toInt()
            for (child in children) {
                val layoutParams = child.layoutParams as? MarginLayoutParams
                height += child.height + (layoutParams?.topMargin ?: 0) + (layoutParams?.bottomMargin ?: 0)
            }
            return height
        }

    /**
     * The first child last reported to the callback, used to find out whether index 0 has changed.
     */
    var firstChildView: View? = null

    /**
     * Set by the owning layout as it opens and closes; it is not read here.
     */
    var expanded: Boolean = true

    /**
     * The count is reported before the first-child check. Appending a child at the end leaves
     * index 0 unchanged, so only an insert at index 0 counts as a new first child.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        onChildChangedCallback?.onChildCountChanged(childCount)
        if (childCount == 1) {
            firstChildView = child
            onChildChangedCallback?.onChildChanged(child)
        } else {
            if (getChildAt(0) != firstChildView) {
                firstChildView = child
                onChildChangedCallback?.onChildChanged(child)
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        onChildChangedCallback?.onChildCountChanged(childCount)
        // After a removal index 0 holds the new first child, or null when empty. The callback is
        // given the removed child, not the new first child.
        if (getChildAt(0) != firstChildView) {
            firstChildView = getChildAt(0)
            onChildChangedCallback?.onChildChanged(child)
        }
    }
}

package com.lanlatix.alrivio.room.jaldevik.view.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unitconvert.scaleInt

/**
 * Spacing of the room gift panel's horizontal send-to list (HMicOnMembersSelectorComp): a gap of
 * [spacing] (scaled units) before every avatar but the first, on the start side (right in RTL).
 */
class MicOnMembersItemDecoration(private val spacing: Int = 6) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = spacing.scaleInt() else outRect.left = spacing.scaleInt()
    }
}

package com.lanlatix.alrivio.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A drawable between the neighbouring items of a horizontal list (the upgradeable gift list's level
 * arrow): each gap is [width] px wide and shows the drawable, [width] x [height] px, centred in it.
 */
class HorizontalFullDrawableDecoration(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val width: Int,
    private val height: Int,
) : RecyclerView.ItemDecoration() {

    private val drawable = ContextCompat.getDrawable(context, drawableRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = width else outRect.left = width
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val gapStart = if (rtl) child.right else child.left - width
            val top = child.top + (child.height - height) / 2
            d.setBounds(gapStart, top, gapStart + width, top + height)
            d.draw(canvas)
        }
    }
}

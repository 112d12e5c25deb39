/*
 * Paints a filled bar of the configured color and height just below each visible child except the
 * last, spanning the parent's padded width minus the inset on both sides. configure must run
 * before the first draw, because onDraw dereferences paint with !! and throws while it is still
 * null.
 */
package com.lanlatix.alrivio.moment.widget

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class ColorDividerDecoration : RecyclerView.ItemDecoration() {
    private var paint: Paint? = null
    private var dividerHeight = 0
    private var horizontalInset = 0

    fun configure(dividerHeight: Int, dividerColor: Int, horizontalInset: Int) {
        this.dividerHeight = dividerHeight
        this.horizontalInset = horizontalInset
        paint = Paint().apply {
            color = dividerColor
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // Stops one short of the last visible child, so three children get two bars, and zero or
        // one child get none.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            c.drawRect(
                (left + horizontalInset).toFloat(),
                top.toFloat(),
                (right - horizontalInset).toFloat(),
                bottom.toFloat(),
                paint!!
            )
        }
    }
}

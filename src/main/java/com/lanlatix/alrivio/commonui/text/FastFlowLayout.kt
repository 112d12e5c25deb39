package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.ScreenUtils

/**
 * Lays out the views of its [FastFlowAdapter] in rows (from the start side, right to left in RTL),
 * starting a new row when the next view does not fit. Folded, it shows at most [foldedLines] rows and,
 * when the items need more, ends the last of them with the adapter's expand item (items of that row
 * give way to it); unfolded, every row shows, the expand item after the last view. Each reload folds.
 */
class FastFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var foldedLines = 2

    private val horizontalSpacing = ScreenUtils.dpToPx(8f)
    private val verticalSpacing = ScreenUtils.dpToPx(8f)

    private val itemViews = mutableListOf<View>()
    private var expandView: View? = null
    private var expanded = false
    private var rows: List<List<View>> = emptyList()

    var adapter: FastFlowAdapter<*>? = null
        set(value) {
            field?.layout = null
            field = value
            value?.layout = this
            reload()
        }

    internal fun reload() {
        removeAllViews()
        itemViews.clear()
        expandView = null
        expanded = false
        val flowAdapter = adapter ?: return requestLayout()
        for (i in 0 until flowAdapter.count) {
            val view = flowAdapter.createView(this, i)
            itemViews.add(view)
            addView(view)
        }
        flowAdapter.createExpandView(this)?.let { view ->
            view.setOnClickListener {
                if (!flowAdapter.onExpandClick(view, !expanded)) {
                    expanded = !expanded
                    requestLayout()
                }
            }
            expandView = view
            addView(view)
        }
        requestLayout()
    }

    private fun rowWidth(row: List<View>): Int =
        row.sumOf { it.measuredWidth } + horizontalSpacing * (row.size - 1).coerceAtLeast(0)

    /** Splits [views] into rows no wider than [limit]. */
    private fun split(views: List<View>, limit: Int): MutableList<MutableList<View>> {
        val result = mutableListOf<MutableList<View>>()
        for (view in views) {
            val row = result.lastOrNull()
            if (row == null || rowWidth(row) + horizontalSpacing + view.measuredWidth > limit) {
                result.add(mutableListOf(view))
            } else {
                row.add(view)
            }
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val limit = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
        val lines = split(itemViews, limit)
        val expand = expandView
        if (expand != null && lines.size > foldedLines) {
            if (expanded) {
                val last = lines.last()
                if (rowWidth(last) + horizontalSpacing + expand.measuredWidth > limit) lines.add(mutableListOf(expand)) else last.add(expand)
            } else {
                while (lines.size > foldedLines) lines.removeAt(lines.size - 1)
                val last = lines.last()
                while (last.isNotEmpty() && rowWidth(last) + horizontalSpacing + expand.measuredWidth > limit) last.removeAt(last.size - 1)
                last.add(expand)
            }
        }
        rows = lines
        val contentWidth = lines.maxOfOrNull { rowWidth(it) } ?: 0
        val contentHeight = lines.sumOf { row -> row.maxOf { it.measuredHeight } } + verticalSpacing * (lines.size - 1).coerceAtLeast(0)
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val shown = rows.flatten().toSet()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !in shown) child.layout(0, 0, 0, 0)
        }
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        var top = paddingTop
        for (row in rows) {
            var start = if (rtl) r - l - paddingRight else paddingLeft
            for (child in row) {
                val w = child.measuredWidth
                val left = if (rtl) start - w else start
                child.layout(left, top, left + w, top + child.measuredHeight)
                start = if (rtl) start - w - horizontalSpacing else start + w + horizontalSpacing
            }
            top += row.maxOf { it.measuredHeight } + verticalSpacing
        }
    }
}

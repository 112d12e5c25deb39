package com.lanlatix.alrivio.commonui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A horizontally scrolling row of tabs, each a [TabItem] that draws its own selected and
 * unselected look. One tab is selected at a time; a tap selects it and tells the [OnTabSelectedListener].
 */
class TabHScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** One tab of the row. */
    interface TabItem {
        fun getView(): View
        fun onSelect()
        fun onDeselect()
        fun createLayoutParams(index: Int, count: Int): ViewGroup.LayoutParams
    }

    interface OnTabSelectedListener {
        /** [fromClick] is true for a tap, false when the list was set or a tab chosen in code. */
        fun onTabSelected(pos: Int, fromClick: Boolean)
    }

    private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var tabs: List<TabItem> = emptyList()
    private var callback: OnTabSelectedListener? = null

    /** The selected tab's index, 0 when there are no tabs. */
    var selectPos: Int = 0
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setCallback(listener: OnTabSelectedListener?) {
        callback = listener
    }

    /** Shows [items] in place of the tabs before, with the tab at [selectIndex] selected. */
    fun setTabList(items: List<TabItem>, selectIndex: Int) {
        container.removeAllViews()
        tabs = items
        items.forEachIndexed { index, item ->
            val view = item.getView()
            view.setOnClickListener { select(index, true) }
            container.addView(view, item.createLayoutParams(index, items.size))
        }
        if (items.isNotEmpty()) select(selectIndex.coerceIn(0, items.size - 1), false)
    }

    /** Selects the tab at [pos] and scrolls it into view. */
    fun select(pos: Int, fromClick: Boolean = false) {
        val tab = tabs.getOrNull(pos) ?: return
        selectPos = pos
        tabs.forEachIndexed { index, item -> if (index != pos) item.onDeselect() }
        tab.onSelect()
        val view = tab.getView()
        post { smoothScrollTo(view.left - (width - view.width) / 2, 0) }
        callback?.onTabSelected(pos, fromClick)
    }
}

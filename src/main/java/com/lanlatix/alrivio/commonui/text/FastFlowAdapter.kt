package com.lanlatix.alrivio.commonui.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Feeds a [FastFlowLayout]: one view of [itemLayout] per item, filled by [bind] (view, item, position)
 * and tapped through [itemClick]. [expandLayout] (0: none) is the item that unfolds and folds the
 * layout; [expandClick] is told the state a tap on it asks for (true: show every row) and answers true
 * when it handles the tap itself, so the layout stays as it is.
 * After [setData], [notifyDataChanged] rebuilds the layout's views.
 */
class FastFlowAdapter<T>(
    @LayoutRes private val itemLayout: Int,
    data: List<T>,
    private val bind: (View, T, Int) -> Unit,
    private val itemClick: ((View, T, Int) -> Unit)? = null,
    @LayoutRes private val expandLayout: Int = 0,
    private val expandClick: ((View, Boolean) -> Boolean)? = null,
) {
    private val items = data.toMutableList()

    internal var layout: FastFlowLayout? = null

    val count: Int get() = items.size

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
    }

    fun notifyDataChanged() {
        layout?.reload()
    }

    internal fun createView(parent: ViewGroup, position: Int): View {
        val item = items[position]
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        bind(view, item, position)
        itemClick?.let { click -> view.setOnClickListener { click(it, item, position) } }
        return view
    }

    internal fun createExpandView(parent: ViewGroup): View? =
        if (expandLayout == 0) null else LayoutInflater.from(parent.context).inflate(expandLayout, parent, false)

    internal fun onExpandClick(view: View, expand: Boolean): Boolean = expandClick?.invoke(view, expand) ?: false
}

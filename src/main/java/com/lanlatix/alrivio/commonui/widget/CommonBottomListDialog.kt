/*
 * Builder fills this dialog's private fields before it is shown, and initViews reads them once to
 * set the title and build the list, so changing them after the views exist changes nothing on
 * screen. Every switch toggle passes through one adapter callback, which updates the row and then
 * calls the check listener before the item click listener.
 */
package com.lanlatix.alrivio.commonui.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SwitchItemAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.R

/**
 * A bottom sheet listing switch rows (ConfigSwitchItem) under an optional title. A user toggle of a row tells
 * the check listener (new state, the row, this dialog) and the item click listener (row index, the row, this
 * dialog); the row keeps the new state. Made by Builder.
 */
class CommonBottomListDialog : BottomDialogFragment(R.layout.commonui_dialog_bottom_list) {

    private var title: String? = null
    private var items: List<ConfigSwitchItem<*>> = emptyList()
    private var onCheckChanged: ((Boolean?, ConfigSwitchItem<*>, CommonBottomListDialog) -> Unit)? = null
    private var onItemClick: ((Int, ConfigSwitchItem<*>, CommonBottomListDialog) -> Unit)? = null
    /**
     * Set only in initViews, so getAdapter returns null until the views are built.
     */
    private var adapter: MultiTypeAdapter? = null

    fun getAdapter(): MultiTypeAdapter? = adapter

    override fun initViews() {
        val view = requireView()
        view.findViewById<TextView>(R.id.commonui_bottom_list_title).apply {
            text = title
            // A null or empty title hides the title view rather than leaving a blank line.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val listAdapter = MultiTypeAdapter(items).apply {
            register(ConfigSwitchItem::class.java, SwitchItemAdapter { checked, item ->
                item.setChecked(checked)
                onCheckChanged?.invoke(checked, item, this@CommonBottomListDialog)
                // indexOf gives the first position holding this same item; ConfigSwitchItem has no
                // equals, so rows compare by identity.
                onItemClick?.invoke(items.indexOf(item), item, this@CommonBottomListDialog)
            })
        }
        adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.commonui_bottom_list_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside this apply, adapter is the RecyclerView's own property, not the dialog's
            // field assigned above.
            adapter = listAdapter
        }
    }

    class Builder<T> {
        private var title: String? = null
        private var items: List<ConfigSwitchItem<T>> = emptyList()
        private var onCheckChanged: ((Boolean?, ConfigSwitchItem<T>, CommonBottomListDialog) -> Unit)? = null
        private var onItemClick: ((Int, ConfigSwitchItem<T>, CommonBottomListDialog) -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setItems(items: List<ConfigSwitchItem<T>>) = apply { this.items = items }

        fun setOnCheckChangedListener(listener: (checked: Boolean?, data: ConfigSwitchItem<T>, dialog: CommonBottomListDialog) -> Unit) =
            apply { onCheckChanged = listener }

        fun setOnItemClickListener(listener: (position: Int, data: ConfigSwitchItem<T>, dialog: CommonBottomListDialog) -> Unit) =
            apply { onItemClick = listener }

        @Suppress("UNCHECKED_CAST")
        fun build(): CommonBottomListDialog? = CommonBottomListDialog().also { dialog ->
            dialog.title = title
            dialog.items = items
            // The dialog stores its listeners with a star-projected item; the wrapper casts it
            // back to T, which holds because the dialog's items come only from this Builder's
            // setItems.
            onCheckChanged?.let { listener -> dialog.onCheckChanged = { c, item, d -> listener(c, item as ConfigSwitchItem<T>, d) } }
            onItemClick?.let { listener -> dialog.onItemClick = { p, item, d -> listener(p, item as ConfigSwitchItem<T>, d) } }
        }
    }
}

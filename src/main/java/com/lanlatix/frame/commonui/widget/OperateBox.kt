/*
 * Keeps a row or column of icon buttons in step with an ordered item list. Each added item gets an
 * ItemView child at the matching position, sized by item_width and item_height. It also gets an
 * id-to-view entry, which updateItem, findItem and removeItem use to reach that view. A click on
 * an item view goes to itemClickListener with that item. Adding an item the list already holds, by
 * data-class equality, does nothing, so repeated add or show calls never duplicate views.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.frame.commonui.R

class OperateBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    var itemClickListener: ItemClickListener? = null
    private val items = ArrayList<Item>()
    private val idToView = HashMap<Int, ItemView>()
    /**
     * iconSize, itemWidth and itemHeight stay 0 px when the attribute is absent or attrs is null.
     */
    private var iconSize: Int = 0
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    init {
        var ori = HORIZONTAL
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.OperateBox).also {
                iconSize = it.getDimensionPixelSize(R.styleable.OperateBox_icon_size, iconSize)
                itemWidth = it.getDimensionPixelSize(R.styleable.OperateBox_item_width, itemWidth)
                itemHeight = it.getDimensionPixelSize(R.styleable.OperateBox_item_height, itemHeight)
                // Orientation falls back to HORIZONTAL.
                ori = it.getInt(R.styleable.OperateBox_orientation, HORIZONTAL)
                it.recycle()
            }
        }
        orientation = ori
    }

    fun addAfter(item: Item, afterItem: Item): OperateBox {
        val index = indexOf(afterItem)
        if (index > -1) {
            addItem(item, index + 1)
        }
        return this
    }

    fun addBefore(item: Item, beforeItem: Item): OperateBox {
        val index = indexOf(beforeItem)
        if (index > -1) {
            addItem(item, index)
        }
        return this
    }

    /**
     * An index of -1 appends. Any other index inserts into both items and the child views, so list
     * and view positions match only while every child comes from this method.
     */
    fun addItem(item: Item, index: Int = -1): OperateBox {
        if (!items.contains(item)) {
            if (index == -1) {
                items.add(item)
            } else {
                items.add(index, item)
            }
            val v = ItemView(context)
            v.layoutParams = LayoutParams(itemWidth, itemHeight)
            // The listener captures this exact instance, so a click reports it rather than a later
            // equal item.
            v.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
            addView(v, index)
            v.bindItem(item)
            // The map is keyed by id alone, so a later unequal item with the same id overwrites
            // this entry.
            idToView[item.id] = v
        }
        return this
    }

    /**
     * The scan uses equals, so it matches any item with equal id, iconResId and tagRes, not only
     * the same instance.
     */
    fun indexOf(item: Item): Int {
        var index = 0
        for (it in items) {
            if (it == item) {
                return index
            }
            index += 1
        }
        return -1
    }

    fun removeItem(item: Item): OperateBox {
        // Only the view mapped to item.id is removed. Nothing happens when the list lacks the
        // item.
        if (items.remove(item)) {
            idToView.remove(item.id)?.also {
                removeView(it)
            }
        }
        return this
    }

    /** The view of the item [id], null while the box does not show it. */
    fun findItem(id: Int): android.view.View? = idToView[id]

    /** Shows [item] just before [anchor] (at the end when the box lacks [anchor]); nothing if it shows already. */
    fun showWith(item: Item, anchor: Item): OperateBox =
        if (indexOf(anchor) > -1) addBefore(item, anchor) else addItem(item)

    /** Shows [item] just after [anchor] (at the end when the box lacks [anchor]); nothing if it shows already. */
    fun showPair(item: Item, anchor: Item): OperateBox =
        if (indexOf(anchor) > -1) addAfter(item, anchor) else addItem(item)

    fun hideItem(item: Item): OperateBox = removeItem(item)

    fun updateItem(item: Item): OperateBox {
        // Only the icon is refreshed; the badge and tag stay as bound at add time. An id the box
        // does not show is ignored.
        idToView[item.id]?.updateIcon(item)
        return this
    }

    /**
     * Declared inner so bindItem can read the box's iconSize.
     */
    inner class ItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
        private var icon: ImageView? = null

        fun bindItem(item: Item) {
            val ic = ImageView(context)
            icon = ic
            val lp = FrameLayout.LayoutParams(iconSize, iconSize)
            lp.gravity = Gravity.CENTER
            ic.layoutParams = lp
            ic.setImageResource(item.iconResId)
            addView(ic)
            item.badge?.let { badge ->
                (badge.parent as? android.view.ViewGroup)?.removeView(badge)
                addView(badge)
            }
            if (item.tagRes != 0) tag = context.getString(item.tagRes)
        }

        fun updateIcon(item: Item) {
            icon?.setImageResource(item.iconResId)
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: Item)
    }

    /** [tagRes]: the item view's tag (a guide finds the view by it); 0 = none. */
    data class Item(val id: Int, @DrawableRes var iconResId: Int, @StringRes val tagRes: Int = 0) {
        /** A view over the icon (a red-dot counter); not part of the item's equality. */
        var badge: android.view.View? = null
            private set

        /**
         * The only way to set badge, since its setter is private. An item built this way has
         * tagRes 0.
         */
        constructor(id: Int, @DrawableRes iconResId: Int, badge: android.view.View) : this(id, iconResId) {
            this.badge = badge
        }
    }
}

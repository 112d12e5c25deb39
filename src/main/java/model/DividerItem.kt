package model

import diff.DiffCallback

/** The divider row between the backpack's sent items and the rest (BlankItemAdapter draws it); every divider is the same row. */
class DividerItem : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is DividerItem

    override fun areContentsTheSame(newItem: Any): Boolean = newItem is DividerItem
}

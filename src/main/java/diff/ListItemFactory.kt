package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items that compare themselves: each question goes to the old item's
 * [DiffCallback] with the new item.
 */
class ListItemFactory : DiffUtil.ItemCallback<DiffCallback>() {
    override fun areItemsTheSame(oldItem: DiffCallback, newItem: DiffCallback): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: DiffCallback, newItem: DiffCallback): Boolean =
        oldItem.areContentsTheSame(newItem)

    override fun getChangePayload(oldItem: DiffCallback, newItem: DiffCallback): Any =
        oldItem.getChangePayload(oldItem, newItem)
}

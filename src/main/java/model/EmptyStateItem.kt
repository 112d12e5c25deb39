package model

import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import diff.DiffCallback

/** The one row a backpack list shows when it is empty or failed to load ([type]; ErrorEmptyAdapter draws it). */
data class EmptyStateItem(val type: BackpackListErrorEmptyType) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is EmptyStateItem

    override fun areContentsTheSame(newItem: Any): Boolean = newItem == this
}

/*
 * Wraps a RingInfo with a mutable selected flag for diff-based list updates. Row identity depends
 * only on the ring id, while equals and hashCode cover both the whole RingInfo and selected. So an
 * item with the same id but a toggled flag counts as the same row with changed content.
 */
package app.store.ring

import com.lanlatix.alrivio.module.store.data.RingInfo
import diff.DiffCallback
import diff.DiffCallbacks

class RingListItem(val ringsInfo: RingInfo, var selected: Boolean): DiffCallback {
    override fun areContentsTheSame(other: Any): Boolean {
        return DiffCallbacks.areItemsTheSame(this, other)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RingListItem
                && ringsInfo.id == newItem.ringsInfo.id
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return DiffCallbacks.getChangePayload(this, oldItem, newItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RingListItem) return false
        if (ringsInfo != other.ringsInfo) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ringsInfo.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RingListItemData(ringsInfo=$ringsInfo, selected=$selected)"
    }


}

/*
 * Wraps a rank.ProfileMark for list diffing. All three DiffCallback checks delegate to
 * DiffCallbacks and pass this wrapper as the current item.
 */
package rank3

import diff.DiffCallback
import diff.DiffCallbacks
import rank.ProfileMark as MarkItem

class MarkItemWrapper(val markItem: MarkItem) : DiffCallback {
    override fun areItemsTheSame(other: Any): Boolean = DiffCallbacks.areItemsTheSame(this, other)
    override fun areContentsTheSame(other: Any): Boolean = DiffCallbacks.areContentsTheSame(this, other)
    override fun getChangePayload(oldItem: Any, newItem: Any): Any =
        DiffCallbacks.getChangePayload(this, oldItem, newItem)
}

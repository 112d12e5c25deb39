package relation

import com.lanlatix.alrivio.module.follow.data.RelationEmptyErrorType
import diff.DiffCallback

/** The one row a relation list shows when it is empty ([type] says which list) or failed to load. */
data class FollowEmptyStateItem(val type: RelationEmptyErrorType) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is FollowEmptyStateItem

    override fun areContentsTheSame(newItem: Any): Boolean = newItem == this
}

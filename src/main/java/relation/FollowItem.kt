package relation

import diff.DiffCallback
import follow.FollowRelation

/** A row of the fans list: one user who follows me. */
data class FollowItem(val user: FollowRelation) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is FollowItem && newItem.user.uid == user.uid

    override fun areContentsTheSame(newItem: Any): Boolean = newItem == this
}

package relation

import app.follow.data.FollowingUser
import diff.DiffCallback

/** A row of the following list: one user I follow. */
data class FollowUserItem(val user: FollowingUser) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is FollowUserItem && newItem.user.uid == user.uid

    override fun areContentsTheSame(newItem: Any): Boolean = newItem == this
}

package app.room

import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback
import diff.DiffCallbacks

data class LudoInviteMemberData(val member: UserInfo, var selected: Boolean = false) : DiffCallback {

    override fun areContentsTheSame(newItem: Any): Boolean = DiffCallbacks.areItemsTheSame(this, newItem)

    override fun getChangePayload(newItem: Any, oldItem: Any) =
            DiffCallbacks.getChangePayload(this, newItem, oldItem)

    /**
     * Items match when the member is equal, so toggling selected keeps the same
     * item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LudoInviteMemberData && newItem.member == member
    }
}

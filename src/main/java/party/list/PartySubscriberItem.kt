/*
 * Subscriber row for one user; rows match by uid, so other profile changes keep the same item.
 */
package party.list

import com.lanlatix.alrivio.profile.data.UserInfo

internal data class PartySubscriberItem(val userInfo: UserInfo) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem is PartySubscriberItem) && (newItem.userInfo.uid == userInfo.uid)
    }
}

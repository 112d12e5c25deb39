/*
 * List row for one activity's status; rows with the same activityId count as one item, so a status
 * update for that id still matches its row.
 */
package party.list

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

/**
 * 派对活动数据
 *
 */
data class PartyActivityItem(val statusInfo: PartyActivityStatusInfo) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem is PartyActivityItem) && (newItem.statusInfo.activityId == statusInfo.activityId)
    }
}

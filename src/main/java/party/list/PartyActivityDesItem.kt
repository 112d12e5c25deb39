/*
 * List row for an activity type's config description; rows count as the same item when their
 * activityType matches, whatever else in the config differs.
 */
package party.list

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo

internal data class PartyActivityDesItem(val configInfo: PartyActivityConfigInfo) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem is PartyActivityDesItem) && (newItem.configInfo.activityType == configInfo.activityType)
    }
}

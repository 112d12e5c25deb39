/*
 * Titled aristocracy reward list; areItemsTheSame matches another instance only when both reward
 * lists have equal size, ignoring their content.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

data class AristocracyRewardListItem(
    val rewardList: List<ItemRewardListData>,
    val title: String
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is AristocracyRewardListItem && rewardList.size == newItem.rewardList.size
    }
}

/*
 * Titled coin reward list; areItemsTheSame matches another instance only when both reward lists
 * hold the same number of entries.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

data class CoinRewardListItem(
    val rewardList: List<ItemRewardListData>,
    val title: String
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is CoinRewardListItem && rewardList.size == newItem.rewardList.size
    }
}

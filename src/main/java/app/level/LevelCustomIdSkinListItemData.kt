/*
 * Wraps a list of reward entries and a title as a single diffable list row.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData

data class LevelCustomIdSkinListItemData(
    val rewardList: List<ItemRewardListData>,
    val title: String
) : diff.DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelCustomIdSkinListItemData) {
            // Only the sizes are compared: for example, two three-entry lists with different
            // rewards count as the same item.
            rewardList.size == newItem.rewardList.size
        } else {
            false
        }
    }
}

/*
 * Wraps a list of reward entries and a title as a single diffable list row.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData

data class LevelCustomProfileBgListItemData(
    val rewardList: List<ItemRewardListData>,
    val title: String
) : diff.DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelCustomProfileBgListItemData) {
            // Identity rests on the title alone, so changed rewards under an unchanged title still
            // count as the same item.
            title == newItem.title
        } else {
            false
        }
    }
}

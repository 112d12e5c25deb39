/*
 * Holds a titled reward list for mic decoration; items match by type and title, whatever their
 * rewards contain.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

/**
 * 等级上麦装饰
 */
data class LevelMicDecorationListItemData(
    val rewardList : List<ItemRewardListData>,
    val title : String
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelMicDecorationListItemData && this.title == newItem.title
    }
}

/*
 * Holds a titled reward list for moment decoration; items match by type and title, whatever their
 * rewards contain.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

/**
 * 等级动态装饰
 */
data class LevelMomentDecorationItemData(
    val rewardList : List<ItemRewardListData>,
    val title : String
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelMomentDecorationItemData && this.title == newItem.title
    }
}

/*
 * Holds a titled reward list for a level label effect row; items match by type and reward-list
 * length.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

/**
 * 等级标签效果 item
 */
data class LevelLabelEffectRewardListItemData(
    val rewardList : List<ItemRewardListData>,
    val title : String,
): DiffCallback {

    /**
     * Titles and reward contents are ignored, so any two lists of equal length match.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelLabelEffectRewardListItemData
                && rewardList.size == newItem.rewardList.size
    }
}

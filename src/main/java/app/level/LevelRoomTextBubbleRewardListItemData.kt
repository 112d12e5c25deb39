/*
 * Row wrapping a titled list of bubble rewards.
 */
package app.level

import diff.DiffCallback

data class LevelRoomTextBubbleRewardListItemData(
    val rewardList: List<BubbleListData>,
    val title: String
) : DiffCallback {
    /**
     * Two rows match when both are this type and their reward lists have equal size; the title and
     * the list contents are ignored.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is LevelRoomTextBubbleRewardListItemData && rewardList.size == newItem.rewardList.size
}

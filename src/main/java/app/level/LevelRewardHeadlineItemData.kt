/*
 * Reward headline row; any two instances count as the same diff item.
 */
package app.level

import diff.DiffCallback

data class LevelRewardHeadlineItemData(
    val level: Int,
    val received: Boolean
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is LevelRewardHeadlineItemData

}

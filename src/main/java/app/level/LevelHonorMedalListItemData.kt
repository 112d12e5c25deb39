/*
 * Wraps a list of honor medals and a title as a single diffable list row.
 */
package app.level

import com.lanlatix.alrivio.level.data.HonorMedalListItem

data class LevelHonorMedalListItemData(
    val medalList: List<HonorMedalListItem>,
    val title: String
) : diff.DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelHonorMedalListItemData) {
            // Only the sizes are compared, so swapping one medal for another in a same-size list
            // still counts as the same item.
            medalList.size == newItem.medalList.size
        } else {
            false
        }
    }
}

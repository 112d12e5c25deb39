/*
 * Groups the gifts for one level with a mutable status and a flag marking the first row.
 */
package app.level

import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.LevelStatus

data class LevelGiftPackListItem(
    val level: Int,
    val giftList: List<GiftItemData>,
    var status: LevelStatus,
    var isFirstItem: Boolean = false
) : diff.DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelGiftPackListItem) {
            // Only the level is compared, so a row whose status, gifts or isFirstItem changed
            // still counts as the same item.
            level == newItem.level
        } else {
            false
        }
    }
}

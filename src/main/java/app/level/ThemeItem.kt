/*
 * Titled theme reward list; unlike the size-based sibling items, areItemsTheSame matches instances
 * by equal title.
 */
package app.level

import com.lanlatix.alrivio.level.data.ItemRewardListData
import diff.DiffCallback

data class ThemeItem(
    val rewardList: List<ItemRewardListData>,
    val title: String
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is ThemeItem && title == newItem.title
}

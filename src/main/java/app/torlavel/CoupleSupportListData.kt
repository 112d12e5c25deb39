/*
 * A list entry that wraps the guard users. Identity rests only on list length, and contents rest
 * on each user's own areContentsTheSame in order.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import diff.DiffCallback

data class CoupleSupportListData(val list: List<GuardListUserInfo>) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // A list of 3 users and a wholly different list of 3 users count as the same item. Lengths
        // 3 and 4 do not.
        return when (newItem) {
            is CoupleSupportListData -> return list.size == newItem.list.size
            else -> false
        }
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is CoupleSupportListData -> {
                // The lengths are checked again here, because this method can be called without
                // areItemsTheSame; this also keeps newItem.list[index] in range.
                if (list.size != newItem.list.size) {
                    return false
                }
                list.forEachIndexed { index, info ->
                    if (!info.areContentsTheSame(newItem.list[index])) {
                        return false
                    }
                }
                return true
            }
            else -> false
        }
    }
}

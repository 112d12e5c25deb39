/*
 * Wraps a nullable list of owned cars as one diffable row. Rows are the same item when their list
 * sizes agree. Contents match only when each car equals the car at the same index by
 * GiftGoodsInfoUtil.isContentSame.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback
import goods.GiftGoodsInfoUtil

data class ProfileCarData(
    val carList: List<UserGoodInfo>? = null,
) : DiffCallback {
    override fun areContentsTheSame(newItem: Any): Boolean {
        val that = newItem as? ProfileCarData ?: return false
        val old = carList
        val new = that.carList
        // Two null lists count as equal, but one null list and one non-null list do not.
        if (old == null && new == null) {
            return true
        }
        if (old == null || new == null) {
            return false
        }
        if (old.size != new.size) {
            return false
        }
        old.forEachIndexed { index, userGoodInfo ->
            if (!GiftGoodsInfoUtil.isContentSame(userGoodInfo, new[index])) {
                return false
            }
        }
        return true
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is ProfileCarData) {
            return false
        }
        return this.carList?.size == newItem.carList?.size
    }
}

/*
 * Wraps the user's ring goods as one diffable row, the same item by list size, and equal contents
 * only when GiftGoodsInfoUtil.isSameUserGood accepts each pair at the same index.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback
import goods.GiftGoodsInfoUtil

data class ProfileRingData(
    var ringList: List<UserGoodInfo>
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileRingData && ringList.size == newItem.ringList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileRingData) {
            if (ringList.size != newItem.ringList.size) {
                return false
            }
            // A reordered list fails here even if it holds the same rings.
            ringList.forEachIndexed { index, data ->
                if (!GiftGoodsInfoUtil.isSameUserGood(data, newItem.ringList[index])) {
                    return false
                }
            }
            return true
        }
        return false
    }
}

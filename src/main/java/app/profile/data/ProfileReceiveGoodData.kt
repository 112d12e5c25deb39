/*
 * Wraps the received gift goods as one diffable row, matched as the same item by list size and as
 * equal contents when GiftGoodsInfoUtil.isSameGoods accepts every pair at the same index.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import diff.DiffCallback
import goods.GiftGoodsInfoUtil

data class ProfileReceiveGoodData(
    var goodList: List<GiftGoodsInfo>
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileReceiveGoodData && goodList.size == newItem.goodList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileReceiveGoodData) {
            // Returning on a size mismatch keeps newItem.goodList[index] in range below.
            if (goodList.size != newItem.goodList.size) {
                return false
            }
            goodList.forEachIndexed { index, data ->
                if (!GiftGoodsInfoUtil.isSameGoods(data, newItem.goodList[index])) {
                    return false
                }
            }
            return true
        }
        return false
    }
}

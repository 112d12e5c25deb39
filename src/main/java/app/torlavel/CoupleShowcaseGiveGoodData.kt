/*
 * Wraps one gift good as a list entry.
 */
package app.torlavel

import goods.GiftGoodsInfoUtil
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import diff.DiffCallback

public data class CoupleShowcaseGiveGoodData(val goodInfo: GiftGoodsInfo) : DiffCallback {

    /**
     * Identity is decided by GiftGoodsInfoUtil.isSameGoods, not by data-class equality of the
     * whole GiftGoodsInfo, so other differing fields do not change identity.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is CoupleShowcaseGiveGoodData -> {
                return GiftGoodsInfoUtil.isSameGoods(goodInfo, newItem.goodInfo)
            }
            else -> false
        }
    }
}

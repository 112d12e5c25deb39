/*
 * Holds one gift good as a diffable row, the same item only when the other row is this type with
 * an equal goodsId.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import diff.DiffCallback

data class ProfileReceiveGoodItemData(
    var good: GiftGoodsInfo,
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileReceiveGoodItemData && good.goodsId == newItem.good.goodsId
    }

}

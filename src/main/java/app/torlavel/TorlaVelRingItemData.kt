/*
 * List row for one ring, where two rows are the same item when their goodsId values match,
 * whatever else differs.
 */
package app.torlavel

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import diff.DiffCallback

data class TorlaVelRingItemData(val ringInfo: GiftGoodsInfo) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is TorlaVelRingItemData && ringInfo.goodsId == newItem.ringInfo.goodsId
    }
}

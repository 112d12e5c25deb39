/*
 * Holds one ring as a diffable row, the same item only when the other row is this type with an
 * equal goodsId.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback

data class ProfileRingItemData(
    var ring: UserGoodInfo,
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileRingItemData && ring.goodsId == newItem.ring.goodsId
    }

}

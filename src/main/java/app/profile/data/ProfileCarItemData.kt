/*
 * Wraps one owned car as a diffable row, the same item as another when goodsId matches.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback

data class ProfileCarItemData(
    val car: UserGoodInfo,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileCarItemData && this.car.goodsId == newItem.car.goodsId
    }
}

/*
 * Wraps one owned frame as a diffable row whose identity is its goodsId.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback

data class ProfileAvatarFrameItemData(
    val frame: UserGoodInfo,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileAvatarFrameItemData && this.frame.goodsId == newItem.frame.goodsId
    }
}

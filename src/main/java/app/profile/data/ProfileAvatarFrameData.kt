/*
 * Wraps a nullable list of owned frames as one diffable row. areItemsTheSame treats two rows as
 * the same item when their list sizes match, and two null lists also match. areContentsTheSame
 * then compares the frames pairwise with GiftGoodsInfoUtil.isContentSame.
 */
package app.profile.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback
import goods.GiftGoodsInfoUtil

data class ProfileAvatarFrameData(
    val frameList: List<UserGoodInfo>? = null,
) : DiffCallback {
    override fun areContentsTheSame(newItem: Any): Boolean {
        val that = newItem as? ProfileAvatarFrameData ?: return false
        val old = frameList
        val new = that.frameList
        if (old == null && new == null) {
            return true
        }
        if (old == null || new == null) {
            return false
        }
        if (old.size != new.size) {
            return false
        }
        // Frames are compared index by index, so the same frames in a different order count as
        // changed content.
        old.forEachIndexed { index, userGoodInfo ->
            if (!GiftGoodsInfoUtil.isContentSame(userGoodInfo, new[index])) {
                return false
            }
        }
        return true
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is ProfileAvatarFrameData) {
            return false
        }
        return this.frameList?.size == newItem.frameList?.size
    }
}

package backpackdata

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GoodsUserLevelType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import diff.DiffCallback

/**
 * A good of the user's "in use" backpack page. [needUnlock]: a privilege good whose level
 * (userLevelType, userLevelMin) the signed-in user has not reached; it shows locked, with the kind of
 * level to reach. [inUse]: listed from the goods the user has in use (the in-use fetch), not from the owned ones.
 */
data class BackpackItem2(val goodInfo: UserGoodInfo, val inUse: Boolean = false) : DiffCallback {
    val needUnlock: Boolean = run {
        val min = goodInfo.userLevelMin ?: return@run false
        val user = ProfileModule.selfUserInfo
        val level = when (goodInfo.userLevelType) {
            GoodsUserLevelType.VIP.type -> user?.vipLevel
            GoodsUserLevelType.SVIP.type -> user?.sVipLevel
            GoodsUserLevelType.LEVEL.type -> user?.level
            GoodsUserLevelType.USER_WEALTH_LEVEL.type -> user?.wealthLevelInfo?.currLevel
            else -> return@run false
        }
        (level ?: 0) < min
    }

    /** A row of the same good (its content, such as the use status, may differ). */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is BackpackItem2 && newItem.goodInfo.goodsId == goodInfo.goodsId
}

/*
 * Mutable holder that pairs ring goods with recent bless gifts; both lists start empty rather than
 * null.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo

data class RecentGiftListAndRingList(
    var ringList: List<GiftGoodsInfo> = emptyList(),
    var recentGiftList: List<CpBlessGiftListRes> = emptyList(),
)

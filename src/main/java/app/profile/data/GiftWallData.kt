/*
 * Pairs a nullable gift with its count.
 */
package app.profile.data

import com.lanlatix.alrivio.module.gift.data.GiftInfo

data class GiftWallData(
    val giftInfo: GiftInfo?,
    val giftCount: Int,
)

/*
 * Predicate that is true for any gift with the same id as the captured gift.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo

internal class GiftManagerRemoveCacheGiftLambda(private val giftInfo: GiftInfo): (GiftInfo) -> Boolean {
    override fun invoke(it: GiftInfo) = it.id == giftInfo.id
}

package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * One gift sent from [fromUid] to [toUid]: [count] of [gift], as the gift roll shows it line by line.
 */
data class SendGiftInfo(
    val fromUid: Long,
    val toUid: Long,
    val gift: GiftInfo,
    val count: Int,
)

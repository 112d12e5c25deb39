/*
 * Immutable pairing of a time value with a coin amount for renewal.
 */
package com.lanlatix.alrivio.module.gift.data

data class CustomGiftRenewData(
    val time: Long,
    val coin: Int
)

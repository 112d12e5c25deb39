/*
 * Pairs each gift kind with an integer code, 0 to 7 in declaration order.
 */
package com.lanlatix.alrivio.module.gift.data

/**
 * Gift type
 */
enum class GiftType(val type: Int) {
    GOLD_COIN(0),
    CUSTOM(1),
    FLAG(2),
    EXCLUSIVE(3),
    LUCKY(4),
    LIMIT_TIME(5),
    TRICK(6),
    JACKPOT(7),
}

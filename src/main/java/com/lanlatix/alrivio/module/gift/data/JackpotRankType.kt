/*
 * Maps each jackpot ranking period to the integer code held in type.
 */
package com.lanlatix.alrivio.module.gift.data

enum class JackpotRankType(val type: Int) {
    DAILY(1),
    WEEKLY(2),
}

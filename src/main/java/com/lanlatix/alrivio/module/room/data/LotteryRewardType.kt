/*
 * Maps the two lottery reward kinds to integer codes 1 and 2.
 */
package com.lanlatix.alrivio.module.room.data

enum class LotteryRewardType(val type: Int) {
    COMMON(1),
    LUCKY_BONUS(2);

    companion object
}

package com.lanlatix.alrivio.okey101.data

/**
 * 排行类型(1:周 2:月 3:总)
 * @property value Int
 */
enum class Okey101RankType(val value: Int) {
    /**
     * Match on value, not ordinal: WEEK is 1 but has ordinal 0.
     */
    WEEK(1),
    MONTH(2),
    OVERALL(3)
}

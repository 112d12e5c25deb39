package com.lanlatix.alrivio.module.family.data

/**
 * Which family ranking a request asks for (FamilyRankRequest / SeasonRankRequest rankType; chosen here).
 */
enum class FamilyRankType(val type: Int) {
    DAILY(1),
    MONTH(2),
    SEASON(3)
}

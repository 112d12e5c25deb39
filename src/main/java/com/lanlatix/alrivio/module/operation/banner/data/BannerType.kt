/*
 * Links each banner placement to its integer code; the codes have gaps, so the ordinal is not the
 * code.
 */
package com.lanlatix.alrivio.module.operation.banner.data

enum class BannerType(val type: Int) {
    HOME_TOP_BANNER(1),
    ACTIVITY_SQUARE_TOP_BANNER(3),
    ROOM_LIST_SQUARE_ACTIVITY_BANNER(4),
    SPLASH_BANNER(7),
    HOME_DIALOG_BANNER(8),
    PAY_BANNER(12);

    companion object {
        /**
         * Linear scan; an unknown code such as 2 returns null.
         */
        fun findByType(type: Int): BannerType? {
            return entries.find { it.type == type }
        }
    }
}

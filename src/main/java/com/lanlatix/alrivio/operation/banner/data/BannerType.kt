/*
 * Maps integer banner codes to banner types, where only code 1 (HOME_TOP_BANNER) is defined.
 */
package com.lanlatix.alrivio.operation.banner.data

enum class BannerType(val type: Int) {
    HOME_TOP_BANNER(1);

    companion object {
        /**
         * Any code other than 1 gives null, so callers must handle an unknown code.
         */
        fun fromType(type: Int): BannerType? {
            return when(type){
                HOME_TOP_BANNER.type -> HOME_TOP_BANNER
                else -> null
            }
        }
    }
}

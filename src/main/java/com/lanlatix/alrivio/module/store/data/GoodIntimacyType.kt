package com.lanlatix.alrivio.module.store.data

/**
 * The intimacy a good belongs to (StoreGoodsInfo.intimacyType): a Couple good (a CP ring or frame) is given
 * through a proposal, not bought or sent like other goods. Code chosen; the server stand-in uses the same.
 */
enum class GoodIntimacyType(val type: Int) {
    Couple(1);

    companion object {
        /** The entry of an intimacy code, null when the good has none. */
        fun fromType(type: Int?): GoodIntimacyType? = entries.firstOrNull { it.type == type }
    }
}

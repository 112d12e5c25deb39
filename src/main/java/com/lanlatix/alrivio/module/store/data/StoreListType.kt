package com.lanlatix.alrivio.module.store.data

/**
 * Which goods a window list asks for, sent as goods/getGiftGoodsInWindow's onlyQueryRing flag:
 * Ring asks for the rings alone (the love house's ring wall).
 */
enum class StoreListType(val value: Int) {
    Ring(1)
}

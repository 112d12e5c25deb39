package com.lanlatix.alrivio.store.data

/**
 * type holds a fixed code per category. Reordering the entries changes their ordinal but not this
 * code.
 */
enum class StoreGoodType(val type:Int) {
    THEME(0),
    FRAME(1),
    CAR(2)
}

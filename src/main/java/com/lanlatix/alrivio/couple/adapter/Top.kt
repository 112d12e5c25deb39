package com.lanlatix.alrivio.couple.adapter

/**
 * TOP 的 index
 */
enum class Top(val value: Int) {
    /**
     * value is the zero-based rank index: TOP1 is 0, TOP3 is 2.
     */
    TOP1(0),
    TOP2(1),
    TOP3(2)
}

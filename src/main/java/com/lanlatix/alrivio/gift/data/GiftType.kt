/*
 * Ties each gift type to an integer code, read through type.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftType(val type: Int) {
    GOLD_COIN(0),
    RED_DIAMOND(1)
}

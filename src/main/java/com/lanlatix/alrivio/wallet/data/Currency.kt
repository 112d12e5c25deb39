/*
 * Maps each currency to a byte code; fromValue returns null for any unlisted byte, such as 2.
 */
package com.lanlatix.alrivio.wallet.data

enum class Currency(val value: Byte) {
    Coin(0), Diamond(1);

    companion object {
        fun fromValue(value: Byte): Currency? = when (value) {
            Coin.value -> Coin
            Diamond.value -> Diamond
            else -> null
        }
    }
}

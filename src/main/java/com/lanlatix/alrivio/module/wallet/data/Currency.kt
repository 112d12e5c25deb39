/*
 * Maps wallet currency kinds to byte codes. The codes are not contiguous, and fromValue returns
 * null for an unmatched byte such as 2.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class Currency  constructor(val value: Byte) {
    Coin(0),//金币
    Diamond(1),//钻石
    DecimalPartsDiamond(9),//小数点钻石
    GameCoins(10),//游戏币
    LuckyCoins(11),//幸运币
    MerchantCoin(7);//代币

    companion object {
        fun fromValue(value: Byte): Currency? {
            return Currency.entries.find { it.value == value }
        }
    }
}

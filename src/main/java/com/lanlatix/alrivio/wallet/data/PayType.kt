package com.lanlatix.alrivio.wallet.data

/**
 * Codes are strings, not numbers. The PayerMax entries use letter-prefixed codes.
 */
enum class PayType(val value: String) {
    Google("2"),
    //fawry
    PayerMaxFawry("A47"),
    //visa
    PayerMaxVisa("A34"),
    // coins another user sold to this one, and coins the official team gave (codes CHOSEN)
    SellCoins("sell_coins"),
    FromOfficial("official")
}

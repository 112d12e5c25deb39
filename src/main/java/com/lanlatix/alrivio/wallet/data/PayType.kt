package com.lanlatix.alrivio.wallet.data

/**
 * Codes are strings, not numbers. The PayerMax entries use letter-prefixed codes.
 */
enum class PayType(val value: String) {
    Google("2"),
    //fawry
    PayerMaxFawry("A47"),
    //visa
    PayerMaxVisa("A34")
}

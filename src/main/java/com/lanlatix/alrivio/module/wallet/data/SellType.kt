package com.lanlatix.alrivio.module.wallet.data

/** How coins were sold (CoinSellRecord.type): to another user, to oneself, to a merchant. Values CHOSEN. */
enum class SellType(val value: String) {
    CoinSell("coin_sell"),
    CoinSellSelf("coin_sell_self"),
    CoinSellMerchant("coin_sell_merchant"),
}

package com.lanlatix.alrivio.wallet.data

/**
 * Selects the single placeholder row the exchange list shows instead of entries.
 */
enum class ExchangeListErrorEmptyType {
    //渠道未开放
    DisableExchange,
    //请求失败
    NetError,
    //暂无数据
    ExchangeListEmpty,
    //暂无数据
    GameCoinsExchangeListEmpty
}

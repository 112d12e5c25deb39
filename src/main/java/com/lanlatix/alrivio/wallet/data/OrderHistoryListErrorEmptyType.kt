/*
 * Separates a failed order history request from an empty result.
 */
package com.lanlatix.alrivio.wallet.data

enum class OrderHistoryListErrorEmptyType {
    //请求失败
    NetError,
    //暂无数据
    ListEmpty
}

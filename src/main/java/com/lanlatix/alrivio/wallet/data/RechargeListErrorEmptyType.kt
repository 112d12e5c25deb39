/*
 * Says why the recharge list is empty: no service, failed request, or no data.
 */
package com.lanlatix.alrivio.wallet.data

enum class RechargeListErrorEmptyType {
    //没有服务
    GoogleNoInstall,
    //请求失败
    NetError,
    //暂无数据
    RechargeListEmpty,
}

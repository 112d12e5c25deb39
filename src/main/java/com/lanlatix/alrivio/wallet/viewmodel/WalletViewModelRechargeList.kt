/*
 * Fetches recharge products for one pay channel through payManager and emits the same result,
 * success or failure, to two holders.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import billing.ProductInfo
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.loadRechargeList(
    channel: PayChannel,
    liveData: ResultLiveData<Resource<List<ProductInfo>>>,
) {
    val result = payManager.fetchRechargeList(channel)
    // The view model's own rechargeList is updated first, then the caller's liveData gets the same
    // result object.
    emitDefault(rechargeList, result)
    emitDefault(liveData, result)
}

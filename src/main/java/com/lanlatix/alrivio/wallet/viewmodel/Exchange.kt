/*
 * Cancels the order with the given id via walletManager and posts to coinExchangeResult: true on
 * success, or the error converted by BillingErrorMapper on failure, and nothing for other states.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import billing.BillingErrorMapper
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.exchange(id: Long, viewModel: WalletViewModel) {
    val response = walletManager.cancelOrder(id)
    if (response is Resource.Success) {
        viewModel.emitDefault(viewModel.coinExchangeResult, Resource.Success(true))
    }else if (response is Resource.Failure){
        viewModel.emitDefault(viewModel.coinExchangeResult, Resource.Failure(BillingErrorMapper.convert(response.error)))
    }
}

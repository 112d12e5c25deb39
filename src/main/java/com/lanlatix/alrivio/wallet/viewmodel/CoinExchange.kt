/*
 * Deletes the order with the given id via walletManager and posts the outcome to giftEnabled: true
 * on success, or the error converted by BillingErrorMapper on failure, and nothing for other
 * states.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import billing.BillingErrorMapper
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.coinExchange(id: Long, viewModel: WalletViewModel) {
    val response = walletManager.deleteOrder(id)
    if (response is Resource.Success) {
        viewModel.emitDefault(viewModel.giftEnabled, Resource.Success(true))
    } else if (response is Resource.Failure){
        viewModel.emitDefault(viewModel.giftEnabled, Resource.Failure(BillingErrorMapper.convert(response.error)))
    }
}

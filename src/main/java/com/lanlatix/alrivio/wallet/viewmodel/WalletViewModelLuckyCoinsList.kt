/*
 * Fetches gift records for the given type and limit through walletManager and publishes the
 * outcome to gameCoinsTransferRecords, passing failures through unchanged.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.loadLuckyCoinsList(currentType: Int,limit: Int) {
    when(val response = walletManager.fetchGiftRecords(currentType,limit)) {
        is Resource.Success -> {
            // A Success whose inner data is null becomes a Failure with CommonDataNullError, so
            // observers never get a Success with no payload.
            if (response.data.data == null) {
                emitDefault(gameCoinsTransferRecords, Resource.Failure(CommonDataNullError()))
            } else {
                emitDefault(gameCoinsTransferRecords, Resource.Success(response.data.data!!))
            }
        }
        is Resource.Failure -> {
            emitDefault(gameCoinsTransferRecords, response)
        }
    }
}

/*
 * Fetches recharge records for versionCode and posts them to luckyCoinsList; any non-Success
 * response, whatever its error, is replaced by a generic DownloadError.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.getGoldTransferGameCoinsConfig(versionCode: Long, viewModel: WalletViewModel){
    val response = walletManager.fetchRechargeRecords(versionCode)
    val it = viewModel.luckyCoinsList
    if (response is Resource.Success) {
        // A Success must carry non-null inner data, because the !! throws otherwise.
        viewModel.emitDefault(it, Resource.Success(response.data.data!!))
    } else {
        viewModel.emitDefault(it, Resource.Failure(DownloadError()))
    }
}

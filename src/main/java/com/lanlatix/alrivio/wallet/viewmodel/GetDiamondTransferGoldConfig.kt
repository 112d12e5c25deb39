/*
 * Fetches withdraw records for versionCode and posts them to diamondTransferRecords; any
 * non-Success response becomes a generic DownloadError.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

suspend fun WalletViewModel.getDiamondTransferGoldConfig(versionCode: Long, viewModel: WalletViewModel){
    val response = walletManager.fetchWithdrawRecords(versionCode)
    val it = viewModel.diamondTransferRecords
    if (response is Resource.Success) {
        // A Success must carry non-null inner data, because the !! throws otherwise.
        viewModel.emitDefault(it, Resource.Success(response.data.data!!))
    } else {
        viewModel.emitDefault(it, Resource.Failure(DownloadError()))
    }
}

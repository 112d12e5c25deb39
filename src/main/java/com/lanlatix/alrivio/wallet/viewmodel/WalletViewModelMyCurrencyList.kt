/*
 * Fetches wallet info from walletManager and emits the result unchanged into walletInfo.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager

private suspend fun WalletViewModel.loadMyCurrencyList() {
    emitDefault(walletInfo, walletManager.fetchWalletInfo())
}

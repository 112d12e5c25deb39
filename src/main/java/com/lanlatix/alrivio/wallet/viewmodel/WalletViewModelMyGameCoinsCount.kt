/*
 * Requests only the GameCoins balance from walletManager by passing a one-element currency set.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager

suspend fun WalletViewModel.loadMyGameCoinsCount() {
    walletManager.getBalances(setOf(Currency.GameCoins))
}

/*
 * Requests the Coin and MerchantCoin balances from walletManager in a single call with a
 * two-currency set.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager

suspend fun WalletViewModel.loadMyCoinCount() {
    walletManager.getBalances(setOf(Currency.Coin,Currency.MerchantCoin))
}

/*
 * Requests the Diamond and DecimalPartsDiamond balances from walletManager together, as one set in
 * a single call.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager

suspend fun WalletViewModel.loadMyDiamondCount() {
    walletManager.getBalances(setOf(Currency.Diamond,Currency.DecimalPartsDiamond))
}

/*
 * Looks up the wallet balance for a currency type on the work dispatcher and reports it through a
 * ResultCallback. It follows the same steps as OnGetCurrencyJsMethod, with onSuccess in place of
 * resolve.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class OnGetCurrency {
    fun call(data: SearchActiveChangeListener, callback: ResultCallback<CurrencyRes>?) {
        CoroutineScope(Dispatcher.workDispatcher()).launch {
            // toByte keeps the low 8 bits, so type 257 is looked up as 1 while the reply still
            // carries 257.
            val currency = Currency.fromValue(data.type.toByte())
            if (currency == null) {
                // An unknown type is reported through onSuccess with count 0, not as an error.
                callback?.onSuccess(CurrencyRes(0, data.type))
                return@launch
            }
            when (val result = WalletModule.queryBalance(currency)) {
                is Resource.Success -> {
                    callback?.onSuccess(CurrencyRes(result.value, data.type))
                }
                is Resource.Failure -> {
                    // A failed query also reports success with count 0, so a caller cannot tell a
                    // zero balance from a failure.
                    callback?.onSuccess(CurrencyRes(0, data.type))
                }
            }
        }
    }
}

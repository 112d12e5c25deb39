/*
 * Handler for "onGetCurrency" that queries the wallet balance for the requested currency type off
 * the calling thread and resolves the page's callback with the count and the type it was asked
 * for.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import jscallback.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class OnGetCurrencyJsMethod : WebBridgeHandler<SearchActiveChangeListener, CurrencyRes> {
    override val methodName = "onGetCurrency"

    override fun handle(data: SearchActiveChangeListener, callback: JsCallback<CurrencyRes>?) {
        // A new scope is made for each call and is tied to no lifecycle, so handle returns before
        // the balance is known.
        CoroutineScope(Dispatcher.workDispatcher()).launch {
            // toByte keeps only the low 8 bits of type, so 256 is looked up as 0.
            val currency = Currency.fromValue(data.type.toByte())
            if (currency == null) {
                // An unknown type resolves with count 0 instead of rejecting.
                callback?.resolve(CurrencyRes(0, data.type))
                return@launch
            }
            when (val result = WalletModule.queryBalance(currency)) {
                is Resource.Success -> {
                    callback?.resolve(CurrencyRes(result.value, data.type))
                }

                is Resource.Failure -> {
                    // A failed query also resolves with count 0, so the page sees zero rather than
                    // an error.
                    callback?.resolve(CurrencyRes(0, data.type))
                }
            }
        }
    }
}

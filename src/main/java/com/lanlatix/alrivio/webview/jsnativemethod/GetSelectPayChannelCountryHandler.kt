/*
 * Answers the getSelectPayChannelCountry bridge call with whatever WalletModule.getWalletTitle
 * returns, wrapped in PayChannelCountryRes.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.wallet.WalletModule
import jscallback.JsCallback

class GetSelectPayChannelCountryHandler : WebBridgeHandler<Any, PayChannelCountryRes> {
    override val methodName: String
        get() = "getSelectPayChannelCountry"

    override fun handle(data: Any, callback: JsCallback<PayChannelCountryRes>?) {
        // The value is not checked or converted and reaches the page as the
        // selectedPayChannelCountry JSON field.
        val countryCode = WalletModule.getWalletTitle()
        callback?.success(PayChannelCountryRes(countryCode))
    }
}

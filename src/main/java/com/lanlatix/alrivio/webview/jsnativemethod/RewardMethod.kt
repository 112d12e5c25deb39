package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.wallet.WalletModule
import jscallback.JsCallback

/**
 * JS "reward": the page tells the app that the user has been rewarded (coins or goods sent by the
 * server), so the wallet balance shown natively is fetched again. Request data is ignored.
 */
class RewardMethod : WebBridgeHandler<Any, Any> {
    override val methodName: String = "reward"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        WalletModule.refreshBalance()
        callback?.onSuccess(Any())
    }
}

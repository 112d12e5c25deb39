/*
 * Starts a purchase for the page through the wallet module on the UI dispatcher, using the host's
 * activity, and replies with whether it succeeded. A toast reports the outcome either way. A
 * failed purchase still arrives through onSuccess, carrying false and the server code.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import billing.ProductInfo
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import jscallback.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class LaunchGooglePayJSNativeMethod(
    private val webView: WebViewHost
) : WebBridgeHandler<LaunchGooglePayReq, GooglePayRes> {
    override val methodName: String = "launchGooglePay"

    override fun handle(data: LaunchGooglePayReq, callback: JsCallback<GooglePayRes>?) {
        // With no host callback or no activity, the method returns without ever invoking the
        // callback.
        val host = webView.getWebViewCallback() ?: return
        val activity = host.activity ?: return
        // Inside the launch, a productId that is not a valid Long makes toLong throw. A missing or
        // non-numeric productType becomes type 0, so "abc" gives 0.
        CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher()).launch {
            // The request's productType fills the product's type, while its channel is always
            // Google.
            val result = ProductInfo(
                id = data.productId.toLong(),
                skuId = data.skuId,
                type = data.productType?.toIntOrNull() ?: 0,
                channelConfig = PayChannel.Google.value,
            ).let {
                WalletModule.recharge(activity, it, data.orderId)
            }
            when (result) {
                is Resource.Success -> {
                    Toaster.toastResource(R.string.common_buy_success)
                    callback?.onSuccess(GooglePayRes(true))
                }
                is Resource.Failure -> {
                    Toaster.toastResource(R.string.common_failed)
                    callback?.onSuccess(GooglePayRes(false, result.error.serverCode))
                }
            }
        }
    }
}

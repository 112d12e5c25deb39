/*
 * Answers the page's getToken bridge call with the current account token wrapped in TokenRes, or
 * with a not-logged-in error.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback

class GetTokenMethod : WebBridgeHandler<Any, TokenRes> {
    override val methodName: String = "getToken"

    override fun handle(data: Any, callback: JsCallback<TokenRes>?) {
        val token = AccountModule.getToken()
        // An empty token is treated as logged out, and the error skips the success reply.
        if (token.isEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_UN_LOGIN)
            return
        }
        callback?.onSuccess(TokenRes(token = token))
    }
}

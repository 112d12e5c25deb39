/*
 * Handles copyToClipBoard by passing the request content as both arguments to the clipboard
 * helper, then reporting success; no result from the copy reaches the callback.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler

class CopyToClipBoardJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<CopyToClipBoardReq, Any?> {

    override val methodName: String = "copyToClipBoard"

    override fun handle(data: CopyToClipBoardReq, callback: JsCallback<Any?>?) {
        StringUtils.copyToClipboard(data.content, data.content)
        callback?.onSuccess(Any())
    }

    companion object

}

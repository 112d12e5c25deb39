/*
 * Handles goShare by passing every share field from the page straight to ShareModule, then
 * reporting success.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.share.ShareModule
import jscallback.JsCallback

class GoShareMethod : WebBridgeHandler<GoShareReq, Any> {
    override val methodName: String = "goShare"

    override fun handle(data: GoShareReq, callback: JsCallback<Any>?) {
        // Fields may be null because every GoShareReq property is optional.
        ShareModule.shareContent(data.shareImageUrl, data.shareText, data.deeplink, data.source, data.shareSuffixText)
        callback?.onSuccess(Any())
    }
}

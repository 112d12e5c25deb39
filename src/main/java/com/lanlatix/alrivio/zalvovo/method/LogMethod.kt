/*
 * Bridge handler "log" that writes a CocosLog entry through Logger only when xlog is true (null
 * counts as false), using a default tag and an empty message for nulls.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.log.Logger
import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback

class LogMethod : WebBridgeHandler<CocosLog, Any> {
    override val methodName: String get() {
        return "log"
    }
    override fun handle(data: CocosLog, callback: JsCallback<Any>?) {
        if (data.xlog == true) {
            Logger.log(data.tag ?: "tag_cocos_web_log", data.msg ?: "")
        }
    }
}

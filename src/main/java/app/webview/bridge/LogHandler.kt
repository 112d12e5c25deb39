/*
 * Sends a web log line to Logger at error level only when xlog is set, then reports success to any
 * callback.
 */
package app.webview.bridge

import app.log.Logger
import jscallback.JsCallback

class LogHandler : WebBridgeHandler<LogRes, Any> {

    override val methodName = "log"

    override fun handle(data: LogRes, callback: JsCallback<Any>?) {
        val tag = data.tag
        val msg = data.msg

        if (data.xlog) {
            Logger.e(tag, msg)
        }
        callback?.onSuccess(Any())
    }
}

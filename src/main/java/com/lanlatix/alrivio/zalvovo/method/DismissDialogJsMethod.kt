/*
 * Handler for "dismissDialog" that passes the dialog id from the page to the listener's setRoundId
 * and never answers the callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import app.game.bridge.GameNativeListener
import app.zalvovo.DialogIdData
import jscallback.JsCallback

class DismissDialogJsMethod(val listener: GameNativeListener?) :
    WebBridgeHandler<DialogIdData, Any> {
    override val methodName: String = "dismissDialog"

    override fun handle(data: DialogIdData, callback: JsCallback<Any>?) {
        listener?.setRoundId(data.id)
    }
}

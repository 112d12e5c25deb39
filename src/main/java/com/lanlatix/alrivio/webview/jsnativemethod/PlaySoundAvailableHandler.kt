/*
 * Answers the playSoundAvailable bridge call by always reporting true, whatever the request data
 * holds.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback

class PlaySoundAvailableHandler : WebBridgeHandler<Any, Boolean> {
    override val methodName: String
        get() = "playSoundAvailable"

    override fun handle(data: Any, callback: JsCallback<Boolean>?) {
        callback?.success(true)
    }
}

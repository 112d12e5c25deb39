/*
 * Answers isUserOnMic with a single Boolean that RoomModule computes for the requested user id
 * set.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.room.RoomModule
import jscallback.JsCallback

class IsUserOnMicMethod : WebBridgeHandler<UserOnMicReq, Boolean> {
    override val methodName: String = "isUserOnMic"

    override fun handle(data: UserOnMicReq, callback: JsCallback<Boolean>?) {
        // The result reflects the whole set passed in.
        callback?.onSuccess(RoomModule.isAllInMic(data.uidSet))
    }
}

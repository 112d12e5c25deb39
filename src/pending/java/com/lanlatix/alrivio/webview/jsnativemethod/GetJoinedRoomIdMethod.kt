package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.room.RoomModule
import jscallback.JsCallback

/**
 * 获取当前加入的房间ID
 */
class GetJoinedRoomIdMethod : WebBridgeHandler<Any, BlacklistItem> {

    /**
     * js调native方法名
     */
    override val methodName = "getJoinedRoomId"

    override fun handle(data: Any, callback: JsCallback<BlacklistItem>?) {
        callback?.onSuccess(BlacklistItem(RoomModule.getOwnerUid() ?: 0L))
    }
}

/*
 * Replies to getJoinedRoomId with the uid from RoomModule.getOwnerUid, wrapped in
 * GetJoinedRoomIdRes. A null uid is sent as 0, and the input is ignored.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.room.RoomModule
import jscallback.JsCallback

/**
 * 获取当前加入的房间ID
 */
class GetJoinedRoomIdMethod : WebBridgeHandler<Any, GetJoinedRoomIdRes> {

    /**
     * js调native方法名
     */
    override val methodName = "getJoinedRoomId"

    override fun handle(data: Any, callback: JsCallback<GetJoinedRoomIdRes>?) {
        callback?.onSuccess(GetJoinedRoomIdRes(RoomModule.getOwnerUid() ?: 0L))
    }
}

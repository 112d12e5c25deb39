/*
 * Socket-side contract: subscribe a string callback to a uri, or send a wrapped message with one.
 */
package com.lanlatix.frame.network

import result.StringCallback
import app.net.SocketMsgWrapper

interface RequestSender {
    /**
     * 订阅
     */
    fun subscribe(uri: String, callback: StringCallback<String>)

    /**
     * 发包
     */
    fun send(msg: SocketMsgWrapper<*>, callback: StringCallback<String>)
}

/*
 * Defines the "net_socket" statistics event for connection changes and single sent or received
 * messages. Its parameters carry the connect result, error details, code, reason, type, message
 * protocol and sequence id.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class NetSocketStatEvent(override val action: EventAction) : StatisticsEvent("net_socket") {
    val connectResult = EventParam("connect_result")
    val error = EventParam("error")
    val code = EventParam("code")
    val reason = EventParam("reason")
    val type = EventParam("type")
    // 消息协议
    val uri = EventParam("uri")
    // 消息 seqId
    val seqId = EventParam("seq_id")

    enum class Action(override val value: String, val desc: String) : EventAction {
        CONNECT("connect", "网络连接"),
        MSG("msg", "消息"),
    }

    /**
     * Connection states are recorded by their numeric string value, "0" to "3", not by their
     * names.
     */
    enum class ConnectResult(override val value: String, val desc: String) : EventAction {
        // 已连接
        CONNECTED("0", "已连接"),
        // 连接关闭中
        CLOSING("1", "连接关闭中"),
        // 连接已关闭
        CLOSED("2", "连接已关闭"),
        // 连接异常
        FAILURE("3", "连接异常"),
    }

    /**
     * Message direction is recorded as "0" for sending and "1" for receiving.
     */
    enum class Type(override val value: String, val desc: String) : EventAction {
        // 发送
        SEND("0", "发送"),
        // 接收
        RECEIVE("1", "接收"),
    }
}

/*
 * Declares the "net_protocol" statistics event, one record per server call. Each EventParam field
 * is a key a reporter may set, such as duration in ms, host, protocol, TLS version, the codes and
 * an error message. The two Action values tell whether the call went over HTTP or was a socket
 * message.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** Statistics event reported as "net_protocol": one server call over HTTP or the socket. */
class NetProtocolStatEvent(override val action: EventAction) : StatisticsEvent("net_protocol") {
    val path = EventParam("path")
    val uri = EventParam("uri")
    val seqId = EventParam("seq_id")
    val code = EventParam("code")
    val statusCode = EventParam("status_code")
    val serverCode = EventParam("server_code")
    // 耗时 ms
    val duration = EventParam("duration")
    val host = EventParam("host")
    val protocol = EventParam("protocol")
    val tlsVersion = EventParam("tls_version")
    val errorMessage = EventParam("error_message")

    enum class Action(override val value: String, val desc: String) : EventAction {
        HTTP("http", "HTTP请求"),
        SOCKET_MSG("socket_msg", "长连接消息"),
    }
}

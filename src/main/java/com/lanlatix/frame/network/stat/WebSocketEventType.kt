package com.lanlatix.frame.network.stat

/** What a [event.WebSocketEvent] reports. CHOSEN wire values (the stat server reads `what`). */
enum class WebSocketEventType(val type: Int) {
    CONNECT(1),
    CONNECT_FAILED(2),
    SOCKET_ERROR(3),
    URI_TIMEOUT(4),
    RTT(5),
}

package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Statistics event reported as "net_monitor": the traffic of one HTTP request, download or image
 * fetch. Each reporter fills the keys it knows.
 */
class NetMonitorStatEvent(override val action: EventAction) : StatisticsEvent("net_monitor") {
    val url = EventParam("url")
    val host = EventParam("host")
    val path = EventParam("path")
    val statusCode = EventParam("status_code")
    val status = EventParam("status")
    val errorCode = EventParam("error_code")
    val errorMsg = EventParam("error_msg")
    // 耗时 ms
    val costMs = EventParam("cost_ms")
    // 字节数
    val bytes = EventParam("bytes")
    val size = EventParam("size")
    val duration = EventParam("duration")
    val traffic = EventParam("traffic")
    val mediaType = EventParam("media_type")
    val region = EventParam("region")
    val cacheStatus = EventParam("cache_status")
    val protocol = EventParam("protocol")
    val tlsVersion = EventParam("tls_version")

    enum class Action(override val value: String, val desc: String) : EventAction {
        TRAFFIC("traffic", "流量"),
    }
}

/*
 * Declares the "net_dns" statistics event. Each EventParam field is one key a reporter may set,
 * and the EventAction passed to the constructor tags the record. Both nested enums pair a wire
 * value with a readable description.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** Statistics event reported as "net_dns": each DNS lookup, and cookie loading for requests. */
class NetDnsStatEvent(override val action: EventAction) : StatisticsEvent("net_dns") {
    val requestId = EventParam("request_id")
    val source = EventParam("source")
    val server = EventParam("server")
    val hostname = EventParam("hostname")
    val ips = EventParam("ips")
    val ttls = EventParam("ttls")
    // 耗时 ms
    val costTime = EventParam("cost_time")
    val result = EventParam("result")
    val errorMsg = EventParam("error_msg")
    val url = EventParam("url")
    val error = EventParam("error")

    enum class Action(override val value: String, val desc: String) : EventAction {
        REQUEST_FINISH("request_finish", "解析完成"),
        LOAD_COOKIE("load_cookie", "加载cookie失败"),
    }

    /**
     * Source implements EventAction too, so a Source value can be passed wherever an EventAction
     * is taken, including this event's constructor.
     */
    enum class Source(override val value: String, val desc: String) : EventAction {
        SYSTEM("system", "系统DNS"),
        DOH("doh", "DNS over HTTPS"),
    }
}

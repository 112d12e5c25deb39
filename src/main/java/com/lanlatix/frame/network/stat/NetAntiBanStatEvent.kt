package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Statistics event reported as "net_anti_ban": the host groups' config, host switches and probes.
 * Some keys go by two names, as the reporters call them.
 */
class NetAntiBanStatEvent(override val action: EventAction) : StatisticsEvent("net_anti_ban") {
    val hostKeyParam = EventParam("host_key")
    val key = hostKeyParam
    val hostParam = EventParam("host")
    val hostGroupParam = EventParam("host_group")
    val group = hostGroupParam
    val errorCountParam = EventParam("error_count")
    val errorReasonParam = EventParam("error_reason")
    val reason = errorReasonParam
    val fromHost = EventParam("from_host")
    val toHost = EventParam("to_host")
    val strategy = EventParam("strategy")
    // 耗时 ms
    val cost = EventParam("cost")
    // 配置来源
    val sourceParam = EventParam("source")

    enum class Action(override val value: String, val desc: String) : EventAction {
        CONFIG_FETCH_SUCCESS("config_fetch_success", "配置拉取成功"),
        CONFIG_FETCH_FAILED("config_fetch_failed", "配置拉取失败"),
        HOST_MANAGER_DISABLED("host_manager_disabled", "host替换关闭"),
        HOST_DISCARD("host_discard", "host被弃用"),
        CURRENT_HOST_INVALID("current_host_invalid", "当前host无效"),
        PROBE_SUCCESS("probe_success", "探测成功"),
        PROBE_FAILED("probe_failed", "探测失败"),
    }
}

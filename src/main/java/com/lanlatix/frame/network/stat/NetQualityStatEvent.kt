package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * The socket's quality over a session: pings answered (with their round trips in ms) and pings
 * failed, reported once when the session ends.
 */
class NetQualityStatEvent(override val action: EventAction) : StatisticsEvent("net_quality") {
    private val count = EventParam("count")
    private val avgRtt = EventParam("avg_rtt")
    private val maxRtt = EventParam("max_rtt")
    private val failures = EventParam("failure_count")

    private var rttCount = 0
    private var rttSum = 0L
    private var rttMax = 0L
    private var failureCount = 0

    @Synchronized
    fun addRtt(rttMs: Long) {
        rttCount++
        rttSum += rttMs
        rttMax = maxOf(rttMax, rttMs)
        count.set(rttCount)
        avgRtt.set(rttSum / rttCount)
        maxRtt.set(rttMax)
    }

    @Synchronized
    fun addFailure() {
        failureCount++
        failures.set(failureCount)
    }

    enum class Action(override val value: String) : EventAction {
        RTT("rtt"),
    }
}

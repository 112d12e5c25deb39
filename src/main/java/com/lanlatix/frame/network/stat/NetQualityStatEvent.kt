package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Statistics event reported as "net_quality": the socket pings of one login session (NetworkManager),
 * as count, failures and the average and maximum round trip in ms.
 */
class NetQualityStatEvent(override val action: EventAction) : StatisticsEvent("net_quality") {
    private val count = EventParam("count")
    private val failures = EventParam("failures")
    private val avgRtt = EventParam("avg_rtt")
    private val maxRtt = EventParam("max_rtt")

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

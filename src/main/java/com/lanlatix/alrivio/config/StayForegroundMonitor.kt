package com.lanlatix.alrivio.config

import android.os.SystemClock
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * How long the app stays in the foreground (App.stayForegroundMonitor(), told by the network
 * config): each stop after a start reports "stay_foreground" with the time in ms.
 */
class StayForegroundMonitor {
    private var startTime = 0L

    fun onAppStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun onAppStop() {
        if (startTime == 0L) return
        val duration = SystemClock.elapsedRealtime() - startTime
        startTime = 0L
        object : StatisticsEvent("stay_foreground") {
            override val action = CommonEventValue.Action.EMPTY
        }.apply { addParams(mapOf("duration" to duration)) }.send()
    }
}

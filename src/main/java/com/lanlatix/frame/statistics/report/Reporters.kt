package com.lanlatix.frame.statistics.report

import android.os.Bundle
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.ReportType
import java.util.concurrent.ConcurrentHashMap

/** Sends events to one place (an analytics SDK, the app's server). */
fun interface EventReporter {
    fun report(eventName: String, params: Bundle)
}

private val reporters = ConcurrentHashMap<ReportType, EventReporter>()

/** Makes [reporter] the one that events for [type] go to. */
fun registerReporter(type: ReportType, reporter: EventReporter) {
    reporters[type] = reporter
}

/**
 * Hands an event to the reporter of each of [types], off the main thread. A type without a
 * reporter is skipped; every event is also written to the log.
 */
fun reportEvent(eventName: String, params: Bundle, types: List<ReportType>) {
    Dispatcher.background().execute {
        Logger.d("tag_stat", "eventName:$eventName, types:$types, params:$params")
        types.forEach { type -> reporters[type]?.report(eventName, params) }
    }
}

package com.lanlatix.alrivio.stat.standard

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * The ad networks' standard conversion events (Facebook, AppsFlyer), beside the app's own events.
 * CHOSEN names: complete_registration (registration_method), second_day_retention.
 */
object StandardStatReporter {
    fun reportInitProfileComplete(type: String) {
        StandardEvent("complete_registration").apply {
            EventParam("registration_method").set(type)
        }.send()
    }

    fun reportOpenAppSecondDay() {
        StandardEvent("second_day_retention").send()
    }

    private class StandardEvent(name: String) : StatisticsEvent(name) {
        override val action: EventAction = CommonEventValue.Action.EMPTY

        override fun reportTypes(): List<ReportType> = listOf(ReportType.FACEBOOK, ReportType.APPFLY)
    }
}

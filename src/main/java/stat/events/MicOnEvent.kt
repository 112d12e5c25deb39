/*
 * Defines the "mic_on" event, reported to the FIREBASE, APPFLY and WENEXT report types.
 */
package stat.events

import com.lanlatix.frame.statistics.ReportType

class MicOnEvent : NamedEvent("mic_on") {
    override fun reportTypes(): List<ReportType> {
        return listOf(ReportType.FIREBASE, ReportType.APPFLY, ReportType.WENEXT)
    }
}

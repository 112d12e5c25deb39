/*
 * Defines the "register_complete" event, reported to the FIREBASE, APPFLY and WENEXT report types.
 */
package stat.events

import com.lanlatix.frame.statistics.ReportType

class RegisterCompleteEvent : NamedEvent("register_complete") {
    override fun reportTypes(): List<ReportType> {
        return listOf(ReportType.FIREBASE, ReportType.APPFLY, ReportType.WENEXT)
    }
}

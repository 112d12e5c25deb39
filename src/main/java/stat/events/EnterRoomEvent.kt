/*
 * Defines the "enter_room" event, reported to the FIREBASE, APPFLY and WENEXT report types.
 */
package stat.events

import com.lanlatix.frame.statistics.ReportType

class EnterRoomEvent : NamedEvent("enter_room") {
    override fun reportTypes(): List<ReportType> {
        return listOf(ReportType.FIREBASE, ReportType.APPFLY, ReportType.WENEXT)
    }
}

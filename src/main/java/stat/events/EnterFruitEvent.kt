/*
 * Defines the "enter_fruit" event, reported to the FIREBASE, APPFLY and WENEXT report types.
 */
package stat.events

import com.lanlatix.frame.statistics.ReportType

class EnterFruitEvent : NamedEvent("enter_fruit") {
    override fun reportTypes(): List<ReportType> {
        return listOf(ReportType.FIREBASE, ReportType.APPFLY, ReportType.WENEXT)
    }
}

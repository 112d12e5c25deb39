/*
 * Base for events named by their constructor id. eventName returns eventId and the action is
 * always EMPTY, so subclasses only choose their report types.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

open class NamedEvent(val eventId: String) : StatisticsEvent(eventId) {
    override val action: EventAction
        get() = CommonEventValue.Action.EMPTY

    override fun eventName(): String {
        return this.eventId
    }
}

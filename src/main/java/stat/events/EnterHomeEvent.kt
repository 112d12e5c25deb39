/*
 * Defines the "enter_home" statistics event, sent by reportEnterHome. Its action defaults to
 * EMPTY.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class EnterHomeEvent(override val action: EventAction = CommonEventValue.Action.EMPTY) :
    StatisticsEvent("enter_home")

/*
 * Defines the "first_open_app" statistics event, sent once by reportFirstOpen. Its action defaults
 * to EMPTY.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class FirstOpenAppEvent(override val action: EventAction = CommonEventValue.Action.EMPTY) :
    StatisticsEvent("first_open_app")

/*
 * Defines the "open_app_second_day" statistics event, sent by reportSecondDay. Its action defaults
 * to EMPTY.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class OpenAppSecondDayEvent(override val action: EventAction = CommonEventValue.Action.EMPTY) :
    StatisticsEvent("open_app_second_day")

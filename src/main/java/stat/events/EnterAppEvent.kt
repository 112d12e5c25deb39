/*
 * Defines the "enter_app" statistics event. Its action defaults to EMPTY unless a caller passes
 * one.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class EnterAppEvent(override val action: EventAction = CommonEventValue.Action.EMPTY) :
    StatisticsEvent("enter_app")

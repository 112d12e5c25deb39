/*
 * Defines the "init_profile_complete" statistics event, sent by reportProfileComplete. Its action
 * defaults to EMPTY unless a caller passes one.
 */
package stat.events

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class InitProfileCompleteEvent(override val action: EventAction = CommonEventValue.Action.EMPTY) :
    StatisticsEvent("init_profile_complete")

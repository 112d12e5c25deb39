package tracking

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Stat event of home's second floor: the user pulled the room list down far enough to enter it
 * (SecondFloorWrapperFragment reports it on enter). Event and action names CHOSEN.
 */
class Tracker : StatisticsEvent("second_floor") {
    override val action: EventAction = Action.ENTER

    enum class Action(override val value: String) : EventAction {
        ENTER("enter")
    }
}

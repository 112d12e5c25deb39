package app.cleanup

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** What the storage service reports (its parameters as it names them). */
class StorageStatEvent : StatisticsEvent("storage") {
    override val action: EventAction = Action.REPORT

    enum class Action(override val value: String) : EventAction {
        REPORT("report"),
    }
}

package app.frame.base.stat

import com.lanlatix.frame.statistics.EventAction

/** An analytics event of the older event base (BaseStatEvent): its id, its action, and how it is sent. */
interface StatEvent {
    val eventId: String

    val action: EventAction

    fun report()
}

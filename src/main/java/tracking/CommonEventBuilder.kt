package tracking

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Stat event of the room list's top banners (RoomListTopBannerItemViewBinder): the action (a tap) and the banner's link. Event name CHOSEN.
 */
class CommonEventBuilder(override val action: EventAction) : StatisticsEvent("room_list_top_banner") {

    private val url = EventParam("url")

    /** The event's parameters are set on the event itself. */
    fun params(): CommonEventBuilder = this

    fun setUrl(link: String) {
        url.set(link)
    }
}

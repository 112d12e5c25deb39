package tracking

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Stat event of the user banners among the country room lists (RoomListUserBannersViewBinder): the action (a tap) and the banner's link. Event name CHOSEN.
 */
class UserBannerEventBuilder(override val action: EventAction) : StatisticsEvent("room_list_user_banner") {

    private val url = EventParam("url")

    /** The event's parameters are set on the event itself. */
    fun params(): UserBannerEventBuilder = this

    fun setUrl(link: String) {
        url.set(link)
    }
}

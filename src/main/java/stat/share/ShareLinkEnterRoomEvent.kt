/*
 * Defines the "click_share_link_enter_room" event. The caller supplies the action, and the event
 * carries "inviter" and "room_id" parameters.
 */
package stat.share

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class ShareLinkEnterRoomEvent(
    override val action: EventAction
) : StatisticsEvent("click_share_link_enter_room") {
    val inviterParam = EventParam("inviter")
    val roomIdParam = EventParam("room_id")
}

/*
 * View callback that receives the online audience member list whenever it changes.
 */
package room.member

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.room.member.manager.OnlineAudienceMemberData

interface RoomMemberListener : BaseView {
    fun onMemberListChanged(members: List<OnlineAudienceMemberData>)
}

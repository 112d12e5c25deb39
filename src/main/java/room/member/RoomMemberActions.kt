package room.member

import com.lanlatix.alrivio.profile.data.UserInfo

interface RoomMemberActions : MemberInfoProvider, MemberRoleProvider, RoomPermission {

    fun onMemberClick(member: UserInfo) {

    }

    fun onKickOutClick(member: UserInfo)

    fun onReportClick(uid: Long) {

    }

    fun onReportDismiss(uid: Long) {

    }
}

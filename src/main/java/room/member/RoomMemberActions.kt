package room.member

import com.lanlatix.alrivio.profile.data.UserInfo

interface RoomMemberActions : MemberInfoProvider, MemberRoleProvider, RoomPermission {

    fun onMemberClick(member: UserInfo) {

    }

    fun onKickOutClick(member: UserInfo) {

    }

    fun onReportClick(uid: Long) {

    }

    fun onReportDismiss(uid: Long) {

    }

    /** Whether the signed-in user follows [uid], as far as the list knows. */
    fun isFollowed(uid: Long): Boolean = false

    fun onFollowClick(uid: Long) {

    }
}

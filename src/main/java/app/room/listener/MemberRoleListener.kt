package app.room.listener

import app.room.control.RoomView
import com.lanlatix.frame.room.data.MemberRoomRole

interface MemberRoleListener : RoomView {
    fun onOwnerIdChanged(ownerId: Long)
    fun onAdminIdChanged(adminId: Long)
    /**
     * Only the role change has a default body; both id callbacks are required.
     */
    fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {}

    /** The room's online member count changed (a member list was counted, or the room was left). */
    fun onOnlineCountChanged(count: Long) {}
}

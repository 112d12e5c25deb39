/*
 * Synchronous role checks for a user id; admin and owner checks default to false.
 */
package room.member

import com.lanlatix.frame.room.data.MemberRoomRole

interface MemberRoleProvider {
    fun isRoomAdmin(uid: Long): Boolean = false
    fun isRoomOwner(uid: Long): Boolean = false
    fun getMemberRole(uid: Long): MemberRoomRole
}

/*
 * Decor capability that receives the member's room role, which may be null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * Decor 的房间角色回调。
 */
interface RoomRoleListener : DecorComponent {
    fun updateRoomRole(roomRole: MemberRoomRole?)
}

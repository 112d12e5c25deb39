/*
 * One online member entry; a null svipLevel is treated as level 0 when ordering.
 */
package com.lanlatix.alrivio.room.member.manager

data class OnlineAudienceMemberData(
    val uid: Long,
    val url: String?,
    val svipLevel : Int?
) {
}

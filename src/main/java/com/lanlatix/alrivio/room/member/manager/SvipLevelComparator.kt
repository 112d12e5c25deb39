/*
 * Orders members by svipLevel from highest to lowest; compareValues places a null level after all
 * others.
 */
package com.lanlatix.alrivio.room.member.manager

class SvipLevelComparator : Comparator<OnlineAudienceMemberData> {
    override fun compare(o1: OnlineAudienceMemberData, o2: OnlineAudienceMemberData): Int {
        // 按 SVIP 等级降序
        return compareValues(o2.svipLevel, o1.svipLevel)
    }
}

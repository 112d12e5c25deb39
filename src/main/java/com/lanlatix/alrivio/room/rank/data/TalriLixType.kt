/*
 * Lists the four rank periods; isDaily is true only for TODAY and YESTERDAY.
 */
package com.lanlatix.alrivio.room.rank.data

enum class TalriLixType {
    TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK;

    fun isDaily() = this == TODAY || this == YESTERDAY
}

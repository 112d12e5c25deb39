package com.lanlatix.alrivio.profile.data

/**
 * Each value is the numeric code for the reported content type (NICK_NAME..OTHER: codes chosen,
 * the server stand-in uses the same).
 */
enum class ReportType(val value: Int) {
    AVATAR(0),
    ROOM_COVER(1),
    PROFILE_PHOTO(2),
    PERSONAL_NOTE(3),
    IM_CHAT(4),
    ROOM_CHAT(5),
    NICK_NAME(6),
    MOMENT_TOPIC(7),
    MOMENT_REPLY(8),
    OTHER(9)
}

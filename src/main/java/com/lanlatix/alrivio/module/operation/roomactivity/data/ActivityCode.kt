package com.lanlatix.alrivio.module.operation.roomactivity.data

/** The activity code of a rank board the server keeps per activity ([code], CHOSEN). */
enum class ActivityCode(val code: Int) {
    /** The World Cup team support board of a room. */
    WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST(1001),
}

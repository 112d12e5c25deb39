package com.lanlatix.alrivio.module.music.data

/** Why the room music stops: the user stopped it, the room was left, or the voice channel changed. */
enum class StopMusicReason {
    INITIATIVE,
    ROOM_LEAVED,
    RTC_CHANGED,
}

package com.lanlatix.frame.media.data

/** Why the music that the media SDK plays changed state. */
enum class MediaMusicReason {
    UNKNOWN,
    CAN_NOT_OPEN,
    TOO_FREQUENT_CALL,
    INTERRUPTED_EOF,
    ONE_LOOP_COMPLETED,
    ALL_LOOPS_COMPLETED,
    START_NEW_LOOP,
    STARTED_BY_USER,
    PAUSED_BY_USER,
    RESUMED_BY_USER,
    STOPPED_BY_USER,
    REAL_STOPPED_BY_USER,
    FINISHED,
}

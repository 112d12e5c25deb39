package com.lanlatix.frame.room.data

/** Why the user's mic was muted. */
enum class MicMuteReason {
    USER_INITIATIVE,
    USER_MIC_OFF,
    MIC_GRAB,
    RECORD_PERMISSION_DENIED,
}

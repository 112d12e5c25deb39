package com.lanlatix.alrivio.module.call.data

/**
 * Why the user leaves a 1-to-1 call: hung up, or left for another media session (a room, a match).
 */
enum class LeaveCallReason {
    INITIATIVE,
    ENTER_OTHER_MEDIA
}

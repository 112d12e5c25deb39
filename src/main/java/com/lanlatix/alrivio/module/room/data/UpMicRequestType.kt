package com.lanlatix.alrivio.module.room.data

/** What changed in the up-mic request queue (UpMicRequestQueueChangedNotify.type). */
enum class UpMicRequestType(val type: Int) {
    Apply(1),
    Cancelled(2)
}

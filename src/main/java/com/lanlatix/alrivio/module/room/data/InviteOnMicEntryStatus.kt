package com.lanlatix.alrivio.module.room.data

/** What the bottom bar's apply-on-mic entry shows. */
enum class InviteOnMicEntryStatus {
    /** Owner or admin: applications wait in the list. */
    HasApplication,

    /** Audience: may apply to go on mic. */
    CanApply,

    /** Audience: applied, waiting to be handled. */
    WaitingApply
}

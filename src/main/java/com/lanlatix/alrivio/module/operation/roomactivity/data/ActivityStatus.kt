package com.lanlatix.alrivio.module.operation.roomactivity.data

/** The state of the room's host-controlled CP activity (ActivityInfo.status; [status] CHOSEN wire values). */
enum class ActivityStatus(val status: Int) {
    /** Set up, waiting for the host to start it. */
    Waiting(0),
    /** Started by the host and running. */
    Running(1),
}

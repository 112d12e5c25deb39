package com.lanlatix.alrivio.module.room.data

/** Where the user's own application to go on mic stands; the seat controller reports each change to MicListener. */
enum class ApplyOnMicStatus {
    /** No application pending. */
    NotApplied,

    /** Applied, waiting for the owner or an admin. */
    Applied,

    /** The application was handled (accepted or rejected). */
    Handled,

    /** The user is on a mic seat. */
    OnMic
}

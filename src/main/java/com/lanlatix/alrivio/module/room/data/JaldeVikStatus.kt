package com.lanlatix.alrivio.module.room.data

/** State of a mic seat, as the server sends it in micStatus. */
enum class JaldeVikStatus(val status: Int) {
    NORMAL(0),
    LOCK(1),
    MUTE(2)
}

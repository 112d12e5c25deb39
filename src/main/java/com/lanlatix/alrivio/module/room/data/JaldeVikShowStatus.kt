package com.lanlatix.alrivio.module.room.data

/** How a seat is shown (RoomJaldeVikShowInfo.jaldeVikShowStatus). */
enum class JaldeVikShowStatus(val status: Int) {
    NORMAL(0),

    /** The seat may not be taken. */
    MIC_SEAT_FORBIDDEN(1)
}

package com.lanlatix.alrivio.module.room.data

/** Body of mic/request_queue/add and abandon: the user applies to go on mic in roomId, or withdraws. */
data class MicRequestReq(
    val roomId: Long,
)

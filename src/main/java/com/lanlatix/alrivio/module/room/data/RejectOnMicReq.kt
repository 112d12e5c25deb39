package com.lanlatix.alrivio.module.room.data

/**
 * Body of mic/request_queue/reject: the owner or an admin turns down micUid's application to go on
 * mic in roomId. Field names are the JSON keys, as in AgreeOnMicRequest.
 */
data class RejectOnMicReq(
    val roomId: Long,
    val micUid: Long,
)

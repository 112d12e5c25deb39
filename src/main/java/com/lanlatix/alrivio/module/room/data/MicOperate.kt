package com.lanlatix.alrivio.module.room.data

/**
 * An operation on a mic seat, sent to the server as [op] (the "operation" of a mic request). The
 * constants are the ones the room's callers name, in the order they list them.
 */
enum class MicOperate(val op: Long) {
    MIC_OFF(1),
    MIC_ON(2),
    MIC_LOCK(3),
    MIC_UN_LOCK(4),
    MIC_MUTE(5),
    MIC_UN_MUTE(6),
    MIC_INVITE_OLD(7),
    MIC_LISTEN(8),
    MIC_INVITE(9),
    MIC_ACCEPT_INVITE(10),
    MIC_REJECT_INVITE(11)
}

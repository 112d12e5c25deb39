package com.lanlatix.alrivio.moment.data

/**
 * What an empty row of a moment list stands for: no moments, a failed load, no messages, no replies.
 */
enum class MomentDataListErrorEmptyType {
    NoMoment,
    NetError,
    NoMessage,
    NoReply
}

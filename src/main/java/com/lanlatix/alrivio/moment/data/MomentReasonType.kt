package com.lanlatix.alrivio.moment.data

/**
 * Reason sent with a moderator's penalty (AdminPenalizeReq.reason).
 */
enum class MomentReasonType(val value: Int) {
    DELETE_MOMENT_REPLY_TYPE(1)
}

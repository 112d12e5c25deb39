package com.lanlatix.alrivio.moment.data

/**
 * A moderator's delete: the operation (AdminPenalizeReq.operations) and the kind of content it
 * acts on (AdminPenalizeReq.momentType), for a whole moment or one reply.
 */
enum class MomentAdminDelete(val value: Int) {
    MOMENT_TOPIC_DELETE(1),
    MOMENT_TOPIC_REPLY_DELETE(2),
    MOMENT_TOPIC_TYPE_DELETE(1),
    MOMENT_TOPIC_REPLY_TYPE_DELETE(2)
}

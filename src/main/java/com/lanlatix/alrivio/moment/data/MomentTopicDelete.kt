package com.lanlatix.alrivio.moment.data

/**
 * Status of a moment or reply: MOMENT_TOPIC_DELETE marks one its author deleted.
 */
enum class MomentTopicDelete(val value: Int) {
    MOMENT_TOPIC_DELETE(1)
}

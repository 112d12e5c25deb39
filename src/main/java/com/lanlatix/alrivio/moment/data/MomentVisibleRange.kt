package com.lanlatix.alrivio.moment.data

/**
 * Who may see a moment; value is sent to the server and read back from TopicContentInfo.visibleRange.
 */
enum class MomentVisibleRange(val value: Int) {
    VISIBLE_TO_ALL(0),
    VISIBLE_TO_FRIEND(1)
}

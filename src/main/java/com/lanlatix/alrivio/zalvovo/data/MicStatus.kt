package com.lanlatix.alrivio.zalvovo.data

/**
 * The mic of a player seat in a cocos game room as the seat shows it: open and silent, closed
 * (muted), or open and speaking. Kept on the device only.
 */
enum class MicStatus {
    NORMAL,
    CLOSE,
    SPEAKING,
}

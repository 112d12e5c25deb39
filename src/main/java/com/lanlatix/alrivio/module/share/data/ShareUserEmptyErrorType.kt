package com.lanlatix.alrivio.module.share.data

/**
 * Tells an empty share-to-friends list apart from a failed load.
 */
enum class ShareUserEmptyErrorType {
    Empty,
    NetError
}

package com.lanlatix.alrivio.module.pk.data

/**
 * Tells an empty gifter battle list apart from a failed load.
 */
enum class EmptyErrorType {
    Empty,
    Error
}

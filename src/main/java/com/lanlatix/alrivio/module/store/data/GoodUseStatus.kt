package com.lanlatix.alrivio.module.store.data

/**
 * Whether a good the user owns is worn, as the server reports it in a good's status.
 */
enum class GoodUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1)
}

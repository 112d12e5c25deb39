/*
 * Ties each gift status to an integer code, read through status.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1)
}

/*
 * Maps a PayChannel, or its string value, to the PayStatEvent.Type used in statistics.
 */
package com.lanlatix.alrivio.wallet.stat

import com.lanlatix.alrivio.module.wallet.data.PayChannel

fun PayChannel.toStatType(): PayStatEvent.Type = when (this) {
    PayChannel.Google -> PayStatEvent.Type.GOOGLE
}

/**
 * Returns null for any string other than PayChannel.Google.value.
 */
fun String.toChannelStatType(): PayStatEvent.Type? = when (this) {
    PayChannel.Google.value -> PayStatEvent.Type.GOOGLE
    else -> null
}

package com.lanlatix.alrivio.commonui.ext

import android.view.View

/**
 * A level reward's "received" mark shows only once the reward is received.
 */
fun View.setReceived(received: Boolean) {
    visibility = if (received) View.VISIBLE else View.GONE
}

fun View.setReceivedState(received: Boolean) = setReceived(received)

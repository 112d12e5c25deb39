package com.lanlatix.frame.network.util

import android.os.Handler
import android.os.HandlerThread

/**
 * One thread for the socket's state: connect, disconnect, socket callbacks, subscriptions and
 * request timeouts all run on it in order.
 */
private val netHandler: Handler by lazy {
    Handler(HandlerThread("net").apply { start() }.looper)
}

fun runOnNetThread(runnable: Runnable) {
    netHandler.post(runnable)
}

fun runOnNetThreadDelay(runnable: Runnable, delayMillis: Long) {
    netHandler.postDelayed(runnable, delayMillis)
}

fun removeNetThreadCallback(runnable: Runnable) {
    netHandler.removeCallbacks(runnable)
}

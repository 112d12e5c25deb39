package com.lanlatix.frame.util

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

/** Runs [block] on the app's background (CPU-bound) executor and returns at once. */
fun runAsync(block: () -> Unit) {
    Dispatcher.Default.execute(block)
}

package com.lanlatix.frame.util

import java.io.Closeable
import java.io.IOException

object IoUtil {
    /** Closes [closeable], ignoring an error on closing. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // The stream is done with either way; a failure to close changes nothing for the caller.
        }
    }
}

/** [IoUtil.closeQuietly] on the stream itself. */
fun Closeable?.closeQuietly() = IoUtil.closeQuietly(this)

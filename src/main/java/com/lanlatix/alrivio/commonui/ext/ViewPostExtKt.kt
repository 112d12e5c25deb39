package com.lanlatix.alrivio.commonui.ext

import android.view.View
import app.log.Logger

/**
 * Posts [action] to the view's message queue; an exception thrown by it is logged instead of
 * crashing the main loop.
 */
fun View.postSafe(action: () -> Unit): Boolean = post {
    try {
        action()
    } catch (e: Exception) {
        Logger.e("postSafe", "posted action failed on $this", e)
    }
}

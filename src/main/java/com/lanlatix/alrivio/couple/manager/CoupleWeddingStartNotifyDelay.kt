/*
 * Waits one second in the calling coroutine, then passes a wedding-start notification to the
 * manager's handler.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleWeddingStartNotify
import kotlinx.coroutines.delay

internal suspend fun delayedHandleCoupleWeddingStartNotify(
    manager: CoupleManager,
    data: CoupleWeddingStartNotify
) {
    // If the coroutine is cancelled during this wait, the handler never runs.
    delay(1000)
    manager.handleCoupleWeddingStartNotify(data)
}

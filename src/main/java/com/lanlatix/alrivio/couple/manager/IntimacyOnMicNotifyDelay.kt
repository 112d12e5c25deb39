/*
 * Waits one second in the calling coroutine before handing an on-mic effect event to the manager.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CpEffectEvent
import kotlinx.coroutines.delay

internal suspend fun delayedHandleIntimacyOnMicNotify(manager: CoupleManager, data: CpEffectEvent) {
    delay(1000)
    manager.handleIntimacyOnMicNotify(data)
}

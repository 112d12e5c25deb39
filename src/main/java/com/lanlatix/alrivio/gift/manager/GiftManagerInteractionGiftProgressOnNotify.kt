/*
 * Delayed interaction-gift upgrade that waits 200 ms and then passes the progress notify to the
 * manager's upgrade handler.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftProgressNotify
import kotlinx.coroutines.delay

internal class GiftManagerInteractionGiftProgressOnNotify(private val manager: GiftManager,
                                                          private val data: GiftProgressNotify
) {
    suspend operator fun invoke() {
        // The delay suspends the coroutine and does not block the thread.
        delay(200)
        manager.handleInteractionGiftUpgrade(data)
    }
}

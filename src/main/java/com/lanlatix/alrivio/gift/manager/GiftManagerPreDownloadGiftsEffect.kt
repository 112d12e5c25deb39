/*
 * Downloads effects for the given gifts that pass PreDownloadGiftsEffectFilter, all at the
 * priority supplied by the caller.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.module.gift.data.GiftInfo

internal class GiftManagerPreDownloadGiftsEffect(
    private val preDownloadGifts: ArrayList<GiftInfo>,
    private val manager: GiftManager,
    private val priority: TaskPriority
) {
    suspend operator fun invoke() {
        // The sequence applies the filter lazily, and each download is awaited before the next one
        // starts, so the downloads run one after another.
        preDownloadGifts.asSequence().filter(PreDownloadGiftsEffectFilter).forEach {
            manager.downloadGiftEffect(it, priority)
        }
    }
}

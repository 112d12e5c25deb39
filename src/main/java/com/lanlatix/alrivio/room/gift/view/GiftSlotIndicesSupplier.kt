/*
 * Reads slot indices from the wrapped DynamicGiftEffectLayout through ViewClickUtil on every
 * invoke, so nothing is cached between calls.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout

internal class GiftSlotIndicesSupplier(
    private val view: DynamicGiftEffectLayout
) : Function0<IntArray> {
    override fun invoke(): IntArray {
        return ViewClickUtil.getSlotIndices(view)
    }
}

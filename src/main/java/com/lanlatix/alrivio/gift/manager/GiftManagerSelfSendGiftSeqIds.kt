/*
 * Factory that returns a new empty mutable set of Long ids on each call.
 */
package com.lanlatix.alrivio.gift.manager

internal object GiftManagerSelfSendGiftSeqIds : () -> MutableSet<Long> {
    override fun invoke() = mutableSetOf<Long>()
}

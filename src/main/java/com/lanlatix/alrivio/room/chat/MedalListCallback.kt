/*
 * Forwards a MedalInfo list unaltered. @JvmSuppressWildcards keeps the Java parameter as
 * List<MedalInfo> without a wildcard.
 */
package com.lanlatix.alrivio.room.chat

import medal.MedalInfo

class MedalListCallback(
    private val callback: (@JvmSuppressWildcards List<MedalInfo>) -> Unit
) : (List<MedalInfo>) -> Unit {

    override fun invoke(result: List<MedalInfo>) {
        callback(result)
    }
}

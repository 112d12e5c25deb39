package com.lanlatix.alrivio.room.sdk.controller.impl

/**
 * Speaking filter that reads the room config on every call, so changes apply immediately.
 */
internal class OnUsersSpeakingFirst(
    private val controller: WPSeatController
) : (Long) -> Boolean {
    // False only for the local user while the super mic is enabled
    override fun invoke(uid: Long): Boolean {
        val currState = controller.ctx.room
        return !currState.config.isSuperMicEnabled || !controller.isSelfUid(uid)
    }

}

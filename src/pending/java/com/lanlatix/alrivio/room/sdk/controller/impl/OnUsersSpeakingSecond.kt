package com.lanlatix.alrivio.room.sdk.controller.impl

/**
 * Uses isSuperMicSwitchOn, a different flag from the isSuperMicEnabled check in
 * OnUsersSpeakingFirst.
 */
internal class OnUsersSpeakingSecond(
    private val controller: WPSeatController
) : (Long) -> Boolean {

    // While the super mic switch is on, only the local user passes
    override fun invoke(uid: Long): Boolean {
        val currState = controller.ctx.room
        return !currState.config.isSuperMicSwitchOn || controller.isSelfUid(uid)
    }

}

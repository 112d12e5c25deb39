package com.lanlatix.alrivio.module.brainstorm.view

/**
 * Taps on a player of the brain storm match page (PlayerMatchView): the avatar and the mic. By default a
 * tap does nothing.
 */
interface PlayerMatchListener {
    fun onAvatarClick(uid: Long) {}

    fun onMicClick(uid: Long) {}
}

/*
 * Listener action that passes the changed local items to each listener's onPlayQueueChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class NotifyLocalMusicItemChangedAction(private val list: List<MusicItem>) : (MusicManagerListener) -> Unit {
    override fun invoke(listener: MusicManagerListener) {
        listener.onPlayQueueChanged(list)
    }
}

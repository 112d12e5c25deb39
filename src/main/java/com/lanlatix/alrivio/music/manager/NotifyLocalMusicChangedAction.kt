/*
 * Listener action that passes the given local music list to each listener's onPlayListChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class NotifyLocalMusicChangedAction(private val copyList: List<MusicItem>) : (MusicManagerListener) -> Unit {
    override fun invoke(listener: MusicManagerListener) {
        listener.onPlayListChanged(copyList)
    }
}

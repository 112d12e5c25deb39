/*
 * Changes the manager's play mode and tells listeners on the UI dispatcher. Setting the mode it
 * already has returns early, so listeners hear only real changes.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import app.log.Logger
import kotlinx.coroutines.withContext

internal suspend fun setPlayMode(manager: MusicManager, mode: MusicPlayMode) {
    if (manager.playMode == mode) {
        Logger.d("tag_music_play", "setPlayMode, no change, playMode:${manager.playMode}")
        return
    }
    Logger.d("tag_music_play", "setPlayMode, currPlayMode:${manager.playMode}, newPlayMode:${mode}")
    manager.playMode = mode
    withContext(Dispatcher.ui) {
        manager.listeners.dispatch {
            it.onPlayModeChanged(manager.playMode)
        }
    }
}

/*
 * Reports the play mode to a listener, read from the manager when invoked rather than when
 * constructed.
 */
package com.lanlatix.alrivio.music.manager

/**
 * 播放模式改变的通知
 * @param manager MusicManager
 */
internal class PlayModeChangedNotifier(private val manager: MusicManager) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onPlayModeChanged(manager.getPlayMode())
    }
}

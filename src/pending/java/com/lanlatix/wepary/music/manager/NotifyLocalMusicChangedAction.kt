/*
 * Wraps a fixed music list as an action that passes it to whichever LocalMusicObserver it is
 * invoked with.
 */
package com.lanlatix.wepary.music.manager

import app.music.MusicItem
import com.lanlatix.wepary.music.listener.LocalMusicObserver

class NotifyLocalMusicChangedAction(
    private val copyList: List<MusicItem>
) : (LocalMusicObserver) -> Unit {
    override fun invoke(observer: LocalMusicObserver) {
        observer.onLocalMusicChanged(copyList)
    }
}

/*
 * A suspend block for a coroutine scope whose lambda hands the stored list to onLocalMusicChanged
 * on each listener the manager's dispatch supplies.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import lib.core.media.music.data.MusicEntity

internal class MusicManagerNotifyLocalMusicItemChanged2(private val manager: MusicManager, private val list: List<MusicEntity>) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch {
            it.onLocalMusicChanged(list)
        }
    }
}

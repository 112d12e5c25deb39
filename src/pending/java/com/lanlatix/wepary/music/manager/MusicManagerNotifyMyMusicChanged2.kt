/*
 * A suspend block for a coroutine scope whose lambda hands the stored list to onMyMusicChanged on
 * each listener the manager's dispatch supplies.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import lib.core.media.music.data.MusicEntity

internal class MusicManagerNotifyMyMusicChanged2(private val manager: MusicManager, private val copyList: List<MusicEntity>) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch {
            it.onMyMusicChanged(copyList)
        }
    }
}

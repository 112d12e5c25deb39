/*
 * A suspend block for a coroutine scope that reports one playback change through the manager's
 * listener dispatch.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import kotlinx.coroutines.CoroutineScope
import lib.core.media.music.data.MusicEntity

internal class MusicManagerNotifyPlayStateChanged2(
    private val manager: MusicManager,
    private val musicItem: MusicEntity,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason
) : suspend CoroutineScope.() -> Unit {

    /**
     * The scope argument is unused; the item, state and reason all come from the constructor and
     * go to onPlayStateChanged in that order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch {
            it.onPlayStateChanged(musicItem, state, reason)
        }
    }
}

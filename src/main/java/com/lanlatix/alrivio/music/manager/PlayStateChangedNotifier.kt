/*
 * Captures a song, its play state and the reason, and passes all three to a listener's
 * onPlayStateChanged.
 */
package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import app.music.MusicItem

internal class PlayStateChangedNotifier(
    private val musicItem: MusicItem,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason,
) : (MusicManagerListener) -> Unit {
    /**
     * The values are fixed at construction, so every listener this is invoked on gets the same
     * ones.
     */
    override fun invoke(it: MusicManagerListener) {
        it.onPlayStateChanged(musicItem, state, reason)
    }
}

/*
 * Holds one song and a progress value and hands both to a listener's onPlayProgress when invoked.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class PlayProgressNotifier(
    private val playMusic: MusicItem,
    private val progress: Float,
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onPlayProgress(playMusic, progress)
    }
}

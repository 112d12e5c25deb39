/*
 * Both checks run on whatever dispatcher launched the block, and only the listener call moves into
 * withContext on the main dispatcher. Invoke returns once that block finishes.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.log.Logger

// Forwards play progress to listeners only when it belongs to the music currently playing.
internal class MusicManagerOnMusicPlayProgress1(
    private val manager: MusicManager,
    private val filePath: String,
    private val progress: Float
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Copied to a local so both checks and the listener call see one value, which also lets it
        // smart-cast to non-null.
        val playMusic = manager.currPlayMusic
        if (playMusic == null) {
            Logger.warn("tag_music_play", "onMusicPlayProgress, filePath:" + filePath + ", progress:" + progress + ", current play music is null")
            return
        }
        // This is an exact string match, and any other path is logged and dropped.
        if (filePath != playMusic.filePath) {
            Logger.warn("tag_music_play", "onMusicPlayProgress, currPlayMusic" + playMusic + ", filePath:" + filePath + ", progress:" + progress + ", current play music not match")
            return
        }
        withContext(Dispatcher.mainDispatcher()) {
            manager.listeners.dispatch {
                it.onMusicPlayProgress(playMusic, progress)
            }
            Unit
        }
    }
}

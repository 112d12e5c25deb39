package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState

/**
 * Music and system-audio sharing state that MediaService passes on. Each has an empty default.
 */
interface MediaStateListener {
    fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {}

    /**
     * progress runs from 0 to 1.
     */
    fun onMusicPlayProgress(filePath: String, progress: Float) {}

    fun onShareSystemAudioChanged(state: MediaShareSystemAudioState) {}
}

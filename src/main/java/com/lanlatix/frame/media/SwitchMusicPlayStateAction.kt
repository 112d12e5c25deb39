package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicReason

private class SwitchMusicPlayStateAction(
    private val filePath: String,
    private val service: MediaService,
    private val reason: MediaMusicReason
) : (MediaStateListener) -> Unit {
    /**
     * Play state is read from the service when invoked, not when constructed.
     */
    override fun invoke(it: MediaStateListener) {
        it.onMusicPlayStateChanged(filePath, service.getMusicPlayState(), reason)
    }

}

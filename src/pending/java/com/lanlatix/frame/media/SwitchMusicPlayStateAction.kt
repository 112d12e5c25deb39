package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicReason
import listener.MediaStateListener

private class SwitchMusicPlayStateAction(
    private val filePath: String,
    private val service: MediaService,
    private val reason: MediaMusicReason
) : (MediaStateListener) -> Unit {
    /**
     * Play mode is read from the service when invoked, not when constructed.
     */
    override fun invoke(it: MediaStateListener) {
        it.onMusicSwitched(filePath, service.getMusicPlayMode(), reason)
    }

}

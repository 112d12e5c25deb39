/*
 * Listener action that forwards a captured system-audio sharing state to onShareSystemAudioChanged
 * when invoked.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaShareSystemAudioState

private class SwitchShareSystemMusicAction(
    private val state: MediaShareSystemAudioState
) : (MediaStateListener) -> Unit {
    override fun invoke(it: MediaStateListener) {
        it.onShareSystemAudioChanged(state)
    }
}

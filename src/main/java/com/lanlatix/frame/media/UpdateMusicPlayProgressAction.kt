/*
 * Listener action that reports a captured file path and progress to onMusicPlayProgress.
 */
package com.lanlatix.frame.media


private class UpdateMusicPlayProgressAction(
    private val filePath: String,
    private val progress: Float
) : (MediaStateListener) -> Unit {
    override fun invoke(it: MediaStateListener) {
        it.onMusicPlayProgress(filePath, progress)
    }
}

package com.lanlatix.frame.audio.player

import android.media.MediaPlayer

/**
 * Plays one local audio file at a time ([load], then [play]/[pause]) and tells its screen when
 * playing starts, stops (paused) and completes. [videoDuration] is the loaded file's length in ms.
 */
class InnerMediaPlayer {
    private var player: MediaPlayer? = null
    private var loadedPath: String? = null
    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null

    /** The loaded file's length in milliseconds; 0 when nothing could be loaded. */
    var videoDuration: Int = 0
        private set

    fun onPlayStart(callback: () -> Unit) { onStart = callback }
    fun onPlayStop(callback: () -> Unit) { onStop = callback }
    fun onPlayComplete(callback: () -> Unit) { onComplete = callback }

    /** Loads [path] (a file already loaded stays as it is); a file that cannot be read leaves nothing loaded. */
    fun load(path: String) {
        if (path == loadedPath && player != null) return
        release()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            mediaPlayer.release()
            return
        }
        mediaPlayer.setOnCompletionListener { onComplete?.invoke() }
        player = mediaPlayer
        loadedPath = path
        videoDuration = mediaPlayer.duration
    }

    /** Plays the loaded file from where it stands (from the start after it completed). */
    fun play() {
        val mediaPlayer = player ?: return
        mediaPlayer.start()
        onStart?.invoke()
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Stops playing (back to the start on the next [play]); tells the screen only when it was playing. */
    fun pause() {
        val mediaPlayer = player ?: return
        if (!mediaPlayer.isPlaying) return
        mediaPlayer.pause()
        mediaPlayer.seekTo(0)
        onStop?.invoke()
    }

    fun release() {
        player?.release()
        player = null
        loadedPath = null
        videoDuration = 0
    }
}

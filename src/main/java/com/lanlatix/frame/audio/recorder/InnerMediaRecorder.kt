package com.lanlatix.frame.audio.recorder

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Records the microphone into one AAC (.m4a) file: [setOutputPath] and [setMaxDuration], then
 * [prepare] starts the take; [stop] ends it. The screen hears of the start, the stop, the progress
 * (percent of the maximum length, each [PROGRESS_INTERVAL_MS]) and of a take that reached its
 * maximum length (finished). [duration] is the last take's length in ms.
 */
class InnerMediaRecorder {
    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null
    private var outputPath: String? = null
    private var maxDurationMs = 0
    private var startedAt = 0L
    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null

    /** The last take's length in milliseconds (while recording: so far). */
    var duration: Long = 0L
        private set

    private val progressTick = object : Runnable {
        override fun run() {
            if (recorder == null) return
            duration = SystemClock.elapsedRealtime() - startedAt
            if (maxDurationMs > 0) {
                onProgress?.invoke((duration * 100 / maxDurationMs).toInt().coerceAtMost(100))
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun onRecordStart(callback: () -> Unit) { onStart = callback }
    fun onRecordStop(callback: () -> Unit) { onStop = callback }
    fun onRecordFinish(callback: () -> Unit) { onFinish = callback }
    fun onRecordProgress(callback: (Int) -> Unit) { onProgress = callback }

    fun setOutputPath(path: String) { outputPath = path }

    fun setMaxDuration(maxDurationMs: Int) { this.maxDurationMs = maxDurationMs }

    fun isRecording(): Boolean = recorder != null

    /** Starts a take into the output path; nothing happens without a path or when the microphone cannot be opened. */
    @Suppress("DEPRECATION")
    fun prepare() {
        val path = outputPath ?: return
        if (recorder != null) return
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(path)
            if (maxDurationMs > 0) mediaRecorder.setMaxDuration(maxDurationMs)
            mediaRecorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    handler.post {
                        stop()
                        onFinish?.invoke()
                    }
                }
            }
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            return
        }
        recorder = mediaRecorder
        startedAt = SystemClock.elapsedRealtime()
        duration = 0L
        onStart?.invoke()
        handler.post(progressTick)
    }

    /** Ends the take (its [duration] stays readable). */
    fun stop() {
        val mediaRecorder = recorder ?: return
        recorder = null
        handler.removeCallbacks(progressTick)
        duration = SystemClock.elapsedRealtime() - startedAt
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // A take stopped right after it started holds no audio: MediaRecorder refuses to stop it.
        }
        mediaRecorder.release()
        onStop?.invoke()
    }

    fun release() {
        stop()
        onStart = null
        onStop = null
        onFinish = null
        onProgress = null
    }

    companion object {
        const val PROGRESS_INTERVAL_MS = 100L
    }
}

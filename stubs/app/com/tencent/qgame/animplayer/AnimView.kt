// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by any registry). The real view decodes
// the mp4 and blends its alpha half over its colour half with OpenGL; this stand-in renderer reads the movie's
// "vapc" config, fetches its dynamic sources, and plays its frames in time (onVideoStart, onVideoRender per
// frame, onVideoComplete after the loops) without drawing them.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors

/**
 * Reads the movie's vapc box on one shared background thread, then on the main thread fetches its
 * dynamic sources and posts a step every 1000/fps ms (50 ms when fps is 0) for frame count × loop
 * steps; each start or stop bumps playId, so steps of an older play stop.
 */
open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loop = 1
    private var scaleType = ScaleType.FIT_CENTER
    private var mute = false
    private var autoDismiss = true
    private var listener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private val handler = Handler(Looper.getMainLooper())
    private var playId = 0
    private var running = false
    private var config: AnimConfig? = null

    /** Times the movie plays. */
    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setScaleType(type: ScaleType) {
        // Only stored here: no frame is drawn, so the scale type changes nothing, whereas VAP
        // scales its rendered frames by it.
        scaleType = type
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    /** Whether the view clears its last frame when the movie ends (this stand-in draws none). */
    fun autoDismiss(dismiss: Boolean) {
        autoDismiss = dismiss
    }

    fun setAnimListener(animListener: IAnimListener?) {
        listener = animListener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        start { FileInputStream(file) }
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        start { assetManager.open(assetsPath) }
    }

    fun stopPlay() {
        playId++
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    private fun start(open: () -> InputStream) {
        stopPlay()
        val id = ++playId
        running = true
        reader.execute {
            val parsed = try {
                open().use { readVapc(it) }?.let { AnimConfig.parse(it) }
            } catch (e: IOException) {
                handler.post { if (id == playId) fail(ERROR_FILE, "cannot read the movie: ${e.message}") }
                return@execute
            }
            handler.post {
                if (id != playId) return@post
                if (parsed == null) {
                    fail(ERROR_PARSE_CONFIG, "no vapc config in the movie")
                } else if (listener?.onVideoConfigReady(parsed) == false) {
                    finish()
                } else {
                    play(id, parsed)
                }
            }
        }
    }

    private fun play(id: Int, config: AnimConfig) {
        this.config = config
        config.resources.forEach { res ->
            if (res.isImage) fetchResource?.fetchImage(res) { res.bitmap = it }
            else fetchResource?.fetchText(res) { res.text = it }
        }
        listener?.onVideoStart()
        val frames = config.totalFrames.coerceAtLeast(1)
        val frameMs = 1000L / (if (config.fps > 0) config.fps else 20)
        val total = frames.toLong() * loop.coerceAtLeast(1)
        var shown = 0L
        val step = object : Runnable {
            override fun run() {
                if (id != playId) return
                if (shown >= total) {
                    listener?.onVideoComplete()
                    finish()
                    return
                }
                listener?.onVideoRender((shown % frames).toInt(), config)
                shown++
                handler.postDelayed(this, frameMs)
            }
        }
        handler.post(step)
    }

    private fun fail(type: Int, message: String) {
        listener?.onFailed(type, message)
        finish()
    }

    private fun finish() {
        if (!running) return
        running = false
        config?.let { c -> fetchResource?.releaseResource(c.resources) }
        config = null
        listener?.onVideoDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    companion object {
        const val ERROR_PARSE_CONFIG = 10005
        const val ERROR_FILE = 10007

        private val reader = Executors.newSingleThreadExecutor()

        /** The JSON of the top-level "vapc" box of an mp4, or null. */
        @JvmStatic
        fun readVapc(input: InputStream): String? {
            val data = DataInputStream(input)
            while (true) {
                val size = try {
                    data.readInt().toLong() and 0xffffffffL
                } catch (e: java.io.EOFException) {
                    return null
                }
                val type = ByteArray(4).also { data.readFully(it) }.toString(Charsets.US_ASCII)
                var body = when (size) {
                    1L -> data.readLong() - 16
                    0L -> Long.MAX_VALUE
                    else -> size - 8
                }
                if (type == "vapc") {
                    return ByteArray(body.coerceAtMost(1 shl 20).toInt()).also { data.readFully(it) }.toString(Charsets.UTF_8)
                }
                while (body > 0) {
                    val skipped = data.skip(body)
                    if (skipped <= 0) return null
                    body -= skipped
                }
            }
        }
    }
}

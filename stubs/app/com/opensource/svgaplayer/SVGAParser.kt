// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry): loads SVGA movies
// from assets, files, streams and URLs (over HTTP, as the real parser does) on a background thread and hands
// the parsed SVGAVideoEntity (size, fps, frames) to the callback on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {

    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context ?: throw IllegalStateException("SVGAParser used before init(context)")
        decode(callback) { ctx.assets.open(name).use { it.readBytes() } }
    }

    fun decodeFromFile(file: File, callback: ParseCompletion?) {
        decode(callback) { file.readBytes() }
    }

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        decode(callback) {
            try {
                inputStream.readBytes()
            } finally {
                if (closeInputStream) inputStream.close()
            }
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        decode(callback) {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 20_000
                connection.readTimeout = 20_000
                connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun decode(callback: ParseCompletion?, read: () -> ByteArray) {
        executor.execute {
            val entity = try {
                SVGAVideoEntity.parse(read())
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (entity != null) callback?.onComplete(entity) else callback?.onError()
            }
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}

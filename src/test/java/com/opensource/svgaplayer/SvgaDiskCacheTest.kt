/*
 * Checks that DiskCacheReadProducer serves a movie stored in DiskFileCache and hands a missing key
 * on to the next producer, and that DiskLruCache drops its least recently read entry when a commit
 * goes over its size limit. Each test gets its own temporary directory, because JUnit makes a new
 * instance per test. The executor runs work on the calling thread, so every result is in place by
 * the time produceResults returns.
 */
package com.opensource.svgaplayer

import android.net.Uri
import com.opensource.svgaplayer.control.SvgaRequest
import com.opensource.svgaplayer.disk.CacheResource
import com.opensource.svgaplayer.disk.DiskCacheReadScheduler
import com.opensource.svgaplayer.disk.DiskFileCache
import com.opensource.svgaplayer.disk.DiskLruCache
import com.opensource.svgaplayer.producer.Consumer
import com.opensource.svgaplayer.producer.DiskCacheReadProducer
import com.opensource.svgaplayer.producer.Producer
import com.opensource.svgaplayer.producer.ProducerContext
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SvgaDiskCacheTest {
    /**
     * Runs each task at once on the caller's thread, so the producer's reads finish before the
     * asserts that follow them.
     */
    private val direct = Executor { it.run() }
    private val dir: File = Files.createTempDirectory("svga").toFile()

    /**
     * The url is both the request's Uri and the context's second argument; the miss test reads
     * that argument back as mId.
     */
    private fun context(url: String) = ProducerContext(SvgaRequest(Uri.parse(url), 1), url, null)

    private class Collect : Consumer<InputStream> {
        var text: String? = null
        var failure: Throwable? = null
        // Reads the stream, closes it, and keeps its bytes as text.
        override fun onNewResult(result: InputStream) { text = result.use { String(it.readBytes()) } }
        override fun onFailure(throwable: Throwable) { failure = throwable }
        override fun onCancellation() {}
        override fun onProgressUpdate(progress: Int) {}
    }

    @Test
    fun aStoredMovieIsReadBackAndAMissGoesToTheNextProducer() {
        val cache = DiskFileCache(DiskLruCache(dir, 1024))
        val hit = context("https://cdn/a.svga")
        cache.put(hit.cacheKey, "movie-a".byteInputStream())
        var asked: String? = null
        val next = object : Producer<CacheResource> {
            override val name = "next"
            // Records the id of the request it was handed, so asked still being null means the
            // cache answered without falling through.
            override fun produceResults(consumer: Consumer<CacheResource>, context: ProducerContext) { asked = context.mId }
            override fun close() {}
        }
        val producer = DiskCacheReadProducer(DiskCacheReadScheduler(cache, direct), next, direct)

        val got = Collect()
        producer.produceResults(got, hit)
        assertEquals("movie-a", got.text)
        assertNull(asked)

        producer.produceResults(Collect(), context("https://cdn/b.svga"))
        assertEquals("https://cdn/b.svga", asked)
    }

    @Test
    fun committingPastTheLimitEvictsTheLeastRecentlyUsed() {
        // The limit is 10 and each entry is 5 bytes, so a and b fill it exactly. Reading a makes b
        // the least recently used, so committing c (15 bytes in all) evicts b and keeps a.
        val lru = DiskLruCache(dir, 10)
        for (key in listOf("a", "b")) {
            lru.getFile(key).writeText("12345")
            lru.commit(key)
        }
        lru.get("a")
        lru.getFile("c").writeText("12345")
        lru.commit("c")
        assertNull(lru.get("b"))
        assertEquals("12345", lru.get("a")?.readText())
    }
}

/*
 * Stores cache entries as files inside a DiskLruCache, named by the MD5 of the cache key string.
 * put streams the input straight into the file the LRU cache assigns and commits it only on
 * success. get wraps the LRU file in a FileResource, and remove deletes both the file and its LRU
 * entry.
 */
package com.opensource.svgaplayer.disk

import cache.CacheKey
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.frame.util.TextUtil
import app.log.Logger as SvgaLogger
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.InputStream

class DiskFileCache(private val lruCache: DiskLruCache) : FileCache {

    override val directory: File
        get() = lruCache.directory

    override fun put(key: CacheKey, stream: InputStream?) {
        // A null stream writes nothing and leaves any existing entry untouched.
        stream ?: return
        val hashKey = hashKey(key)
        val target = lruCache.getFile(hashKey)
        // Only commit files that were written completely and are not empty
        if (writeToFile(stream.source(), target) && target.length() > 0L) {
            lruCache.commit(hashKey)
        } else {
            // A failed or empty write is deleted so a partial file never stays under the key.
            target.delete()
        }
    }

    override fun remove(key: CacheKey) {
        val hashKey = hashKey(key)
        val target = lruCache.getFile(hashKey)
        // The file is deleted before the LRU entry is dropped; both use the same hashed name.
        FileUtils.deleteFile(target)
        lruCache.remove(hashKey)
    }

    override fun get(key: CacheKey): CacheResource? {
        return FileResource.create(lruCache.get(hashKey(key)))
    }

    override fun touch(key: CacheKey) {
        lruCache.touch(hashKey(key))
    }

    private fun hashKey(key: CacheKey): String {
        // Hashing gives every key, whatever its characters or length, a fixed-length file name,
        // and equal key strings share one file.
        return TextUtil.md5(key.key)
    }

    /**
     * Closes both the sink and the source on every path. Returns false only when opening,
     * copying or closing the sink throws.
     */
    fun writeToFile(source: Source, targetFile: File): Boolean {
        var sink: BufferedSink? = null
        try {
            sink = targetFile.sink().buffer()
            sink.writeAll(source)
            sink.close()
        } catch (e: Exception) {
            SvgaLogger.error("[SVGA]_default_file_cache", "download failed", e)
            return false
        } finally {
            IoUtil.closeQuietly(sink)
            IoUtil.closeQuietly(source)
        }
        return true
    }
}

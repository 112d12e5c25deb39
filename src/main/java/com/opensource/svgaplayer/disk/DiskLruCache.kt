package com.opensource.svgaplayer.disk

import java.io.File

/**
 * Files of the SVGA disk cache in one directory, one per key, kept under [maxSize] bytes in all: committing a
 * file that passes the limit deletes the least recently used ones. A file is written at [getFile] and counts
 * only once [commit]ted; files left in the directory by an earlier run count at once, oldest first.
 */
class DiskLruCache(val directory: File, private val maxSize: Long) {

    /** Lengths of the committed files by key, least recently used first. */
    private val entries = LinkedHashMap<String, Long>(16, 0.75f, true)
    private var size = 0L

    init {
        directory.mkdirs()
        directory.listFiles()?.filter { it.isFile && it.length() > 0L }?.sortedBy { it.lastModified() }?.forEach {
            entries[it.name] = it.length()
            size += it.length()
        }
    }

    /** Where the entry of [key] is (or is to be) written. */
    fun getFile(key: String): File = File(directory, key)

    @Synchronized
    fun commit(key: String) {
        val length = getFile(key).length()
        entries.put(key, length)?.let { size -= it }
        size += length
        trimToSize()
    }

    /** The committed file of [key], or null when there is none (or it was deleted outside the cache). */
    @Synchronized
    fun get(key: String): File? {
        if (entries[key] == null) return null
        val file = getFile(key)
        if (!file.exists()) {
            entries.remove(key)?.let { size -= it }
            return null
        }
        return file
    }

    /** Marks [key] as just used, so it is evicted last. */
    @Synchronized
    fun touch(key: String) {
        if (entries[key] != null) getFile(key).setLastModified(System.currentTimeMillis())
    }

    @Synchronized
    fun remove(key: String) {
        entries.remove(key)?.let { size -= it }
        getFile(key).delete()
    }

    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val eldest = iterator.next()
            size -= eldest.value
            getFile(eldest.key).delete()
            iterator.remove()
        }
    }
}

/*
 * Wraps one cache file as a CacheResource: create turns a null file reference into null, and size
 * and openStream read the file on each call.
 */
package com.opensource.svgaplayer.disk

import com.lanlatix.frame.util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileResource private constructor(private val file: File) : CacheResource {
    companion object {
        fun create(file: File?): FileResource? {
            return file?.let { FileResource(it) }
        }
    }

    override fun size(): Long {
        return FileUtils.size(file)
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream {
        // Each call opens a new stream that the caller must close; a file deleted since create
        // fails here with an IOException.
        return FileInputStream(file)
    }

    override fun equals(other: Any?): Boolean {
        // Two resources are equal when they wrap equal File objects, matching the hash below.
        return (other is FileResource) && file == other.file
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }
}

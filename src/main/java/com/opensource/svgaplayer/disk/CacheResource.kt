package com.opensource.svgaplayer.disk

import java.io.IOException
import java.io.InputStream

/**
 * One entry of the SVGA disk cache (FileResource wraps its file).
 */
interface CacheResource {
    /** The entry's length in bytes; 0 for an empty or missing file, which the reader treats as a miss. */
    fun size(): Long

    /** A new stream over the entry; the caller closes it. */
    @Throws(IOException::class)
    fun openStream(): InputStream
}

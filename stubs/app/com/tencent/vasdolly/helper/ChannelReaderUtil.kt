// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper is not served by any registry).
// It does the real work: reads the channel that VasDolly writes into the APK signing block (id
// 0x881155ff, UTF-8 text) of the installed APK; null when the APK has none.
package com.tencent.vasdolly.helper

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ChannelReaderUtil {
    private const val CHANNEL_BLOCK_ID = 0x881155ff.toInt()
    private const val EOCD_MIN_SIZE = 22
    private const val EOCD_MAGIC = 0x06054b50
    private val SIG_BLOCK_MAGIC = "APK Sig Block 42".toByteArray()

    @JvmStatic
    fun getChannel(context: Context): String? =
        runCatching { readChannel(File(context.applicationInfo.sourceDir)) }.getOrNull()

    @JvmStatic
    fun readChannel(apk: File): String? = RandomAccessFile(apk, "r").use { file ->
        val cdOffset = centralDirectoryOffset(file) ?: return null
        if (cdOffset < 32) return null
        val footer = read(file, cdOffset - 24, 24)
        if (!footer.array().copyOfRange(8, 24).contentEquals(SIG_BLOCK_MAGIC)) return null
        val blockSize = footer.getLong(0)
        val pairs = read(file, cdOffset - blockSize, (blockSize - 24).toInt())
        while (pairs.remaining() >= 12) {
            val length = pairs.long.toInt()
            val id = pairs.int
            val start = pairs.position()
            if (id == CHANNEL_BLOCK_ID) {
                return String(pairs.array(), start, length - 4, Charsets.UTF_8)
            }
            pairs.position(start + length - 4)
        }
        null
    }

    /** The central directory's offset from the end-of-central-directory record (comment up to 64 KB). */
    private fun centralDirectoryOffset(file: RandomAccessFile): Long? {
        val length = file.length()
        val tailSize = minOf(length, (EOCD_MIN_SIZE + 0xffff).toLong()).toInt()
        val tail = read(file, length - tailSize, tailSize)
        for (i in tailSize - EOCD_MIN_SIZE downTo 0) {
            if (tail.getInt(i) == EOCD_MAGIC) return tail.getInt(i + 16).toLong() and 0xffffffffL
        }
        return null
    }

    private fun read(file: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        file.seek(offset)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}

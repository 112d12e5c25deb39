package com.lanlatix.frame.effect.video

import java.io.DataInputStream
import java.io.File
import java.io.IOException

/** Reads the top-level boxes of an mp4 file to tell VAP and TC effect files from plain videos. */
object Mp4BoxTypeDetector {

    /** The first of [types] whose box the file has, in box order; null when none or unreadable. */
    fun detect(filePath: String, vararg types: Mp4BoxType): Mp4BoxType? = try {
        DataInputStream(File(filePath).inputStream().buffered()).use { find(it, types.associateBy { t -> t.boxName }) }
    } catch (e: IOException) {
        // Also the end of the file (EOFException) before any of the boxes.
        null
    }

    fun isType(filePath: String, type: Mp4BoxType): Boolean = detect(filePath, type) == type

    private fun find(data: DataInputStream, byName: Map<String, Mp4BoxType>): Mp4BoxType? {
        while (true) {
            val size = data.readInt().toLong() and 0xffffffffL
            val name = ByteArray(4).also { data.readFully(it) }.toString(Charsets.US_ASCII)
            byName[name]?.let { return it }
            var body = when (size) {
                1L -> data.readLong() - 16
                0L -> return null
                else -> size - 8
            }
            if (body < 0) return null
            while (body > 0) {
                val skipped = data.skip(body)
                if (skipped <= 0) return null
                body -= skipped
            }
        }
    }
}

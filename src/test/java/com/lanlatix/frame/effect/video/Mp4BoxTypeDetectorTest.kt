/*
 * Builds minimal mp4 files as a run of top-level boxes, each a 4-byte size, a 4-byte type and a
 * zero-filled body. It then asks the detector which of the given box types appears.
 */
package com.lanlatix.frame.effect.video

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

/** WeAnimView picks the VAP player for an mp4 by its top-level "vapc" box. */
class Mp4BoxTypeDetectorTest {

    /**
     * Each size field includes the 8-byte header, so "vapc" to 20 is written as size 28 followed
     * by 20 zero bytes; the temp file is deleted on JVM exit.
     */
    private fun mp4(vararg boxes: Pair<String, Int>): String {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            boxes.forEach { (type, body) ->
                out.writeInt(8 + body)
                out.writeBytes(type)
                out.write(ByteArray(body))
            }
        }
        return File.createTempFile("effect", ".mp4").apply { writeBytes(bytes.toByteArray()); deleteOnExit() }.path
    }

    @Test
    fun `a vapc box after others marks a VAP file`() {
        // ftyp takes 24 bytes and moov 108, so vapc starts at byte 132 and is reached only by
        // skipping whole boxes.
        val path = mp4("ftyp" to 16, "moov" to 100, "vapc" to 20, "mdat" to 50)
        assertEquals(Mp4BoxType.VAP, Mp4BoxTypeDetector.detect(path, Mp4BoxType.VAP, Mp4BoxType.TC))
        assertTrue(Mp4BoxTypeDetector.isType(path, Mp4BoxType.VAP))
    }

    @Test
    fun `a plain mp4, a cut file and a missing file have no effect box`() {
        assertNull(Mp4BoxTypeDetector.detect(mp4("ftyp" to 16, "mdat" to 50), Mp4BoxType.VAP, Mp4BoxType.TC))
        // moov claims 108 bytes from offset 24, but the file is cut at 40, so reading ends inside
        // that box.
        val cut = File(mp4("ftyp" to 16, "moov" to 100)).apply { writeBytes(readBytes().copyOf(40)) }.path
        assertFalse(Mp4BoxTypeDetector.isType(cut, Mp4BoxType.VAP))
        assertNull(Mp4BoxTypeDetector.detect("/no/such/file.mp4", Mp4BoxType.VAP))
    }
}

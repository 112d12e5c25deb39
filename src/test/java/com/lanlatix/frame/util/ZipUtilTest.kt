/*
 * Builds zip files in a temporary folder and checks ZipUtil.unzip. Nested entries unpack into
 * their folders and the call returns true. An entry whose path climbs out of the target makes it
 * return false and writes nothing outside.
 */
package com.lanlatix.frame.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipUtilTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes each name and text pair as one entry of a new zip file.
     */
    private fun zipOf(vararg entries: Pair<String, String>): File = folder.newFile().also { file ->
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
    }

    @Test
    fun `a package unpacks with its folders`() {
        val target = File(folder.root, "pkg")
        // "js/app.js" needs its js folder created under the target.
        assertTrue(ZipUtil.unzip(zipOf("index.html" to "<p>", "js/app.js" to "x"), target))
        assertEquals("x", File(target, "js/app.js").readText())
    }

    @Test
    fun `an entry that would land outside the target fails the unzip`() {
        val target = File(folder.root, "pkg")
        // "../evil.txt" resolves into the target's parent folder.
        assertFalse(ZipUtil.unzip(zipOf("../evil.txt" to "x"), target))
        assertFalse(File(folder.root, "evil.txt").exists())
    }
}

/*
 * Checks getMimeType on offline H5 URLs: the extension is found past an at sign, and without a
 * known extension the default or the given second argument is returned.
 */
package com.lanlatix.frame.cynerix.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineH5MimeUtilTest {

    @Test
    fun `a file name with an at sign still gets its type`() {
        assertEquals("image/png", getMimeType("https://h5.example/img/icon@2x.png"))
    }

    @Test
    fun `a path without a known extension keeps the default`() {
        assertEquals("text/html", getMimeType("https://h5.example/game/index"))
        assertEquals("text/plain", getMimeType("https://h5.example/game/", "text/plain"))
    }
}

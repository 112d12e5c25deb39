/*
 * Checks MessageTimeFormatter.calcImageSize, which takes an image's width and height, a long-side
 * bound and a short-side minimum, and returns the shown width and height.
 */
package com.lanlatix.alrivio.message

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class MessageTimeFormatterTest {

    @Test
    fun `a large landscape image is scaled to the long-side bound, keeping its ratio`() {
        // 1000x500 shrunk so the long side is 400 keeps the 2:1 ratio: 400x200.
        assertArrayEquals(intArrayOf(400, 200), MessageTimeFormatter.calcImageSize(1000, 500, 400, 120))
    }

    @Test
    fun `a thin image is widened to the short-side minimum, capped at the long-side bound`() {
        assertArrayEquals(intArrayOf(400, 120), MessageTimeFormatter.calcImageSize(300, 50, 400, 120))
    }

    @Test
    fun `a portrait image keeps width before height`() {
        assertArrayEquals(intArrayOf(200, 400), MessageTimeFormatter.calcImageSize(500, 1000, 400, 120))
    }
}

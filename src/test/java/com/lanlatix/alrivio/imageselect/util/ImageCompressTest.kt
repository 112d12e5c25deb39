/*
 * Writes blank PNGs of given sizes to the cache and runs compressImage on them with bounds of 360
 * by 360. The 100 it is given matches the 100 KB limit the large result is checked against. A 100
 * by 50 image comes back unchanged. A 1600 by 800 image comes back as a new file scaled by
 * 360/1600, giving 360 by 180. NATIVE graphics mode makes bitmap encoding and decoding real.
 */
package com.lanlatix.alrivio.imageselect.util

import android.graphics.Bitmap
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** An image that fits is uploaded as it is; a larger one is scaled into the bounds as a new file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressTest {

    private fun png(width: Int, height: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "src_${width}x$height.png")
        // PNG is lossless, so the quality of 100 has no effect on the output.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    @Test
    fun `a fitting image keeps its path and a larger one is scaled into the bounds`() = runBlocking {
        val small = png(100, 50)
        assertEquals(CompressResult(small, 100, 50), (compressImage(small, 360, 360, 100, 50) as Resource.Success).data)

        val large = png(1600, 800)
        val result = (compressImage(large, 360, 360, 100, 50) as Resource.Success).data
        assertNotEquals(large, result.path)
        assertEquals(360 to 180, result.width to result.height)
        assertTrue(File(result.path).length() <= 100 * 1024)
    }
}

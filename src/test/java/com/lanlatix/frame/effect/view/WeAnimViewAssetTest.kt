/*
 * Copies two packaged assets into the cache through WeAnimView and checks that each copy is
 * non-empty and classified by its kind.
 */
package com.lanlatix.frame.effect.view

import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WeAnimViewAssetTest {

    @Test
    fun `the gifter battle race row's effects copy from the APK's assets and play by their kind`() = runBlocking {
        val view = WeAnimView(RuntimeEnvironment.getApplication())
        // RaceItemAdapter plays these two on the selected race.
        val video = view.copyAssetToCache("video/gifter_batter_race_car.mp4")
        assertTrue(File(video).length() > 0)
        assertEquals(AnimViewType.MP4, view.getAnimViewType(video))
        val streamer = view.copyAssetToCache("gifter_battle_race_streamer.svga")
        assertEquals(AnimViewType.SVGA, view.getAnimViewType(streamer))
        // Parsing the copied bytes shows the copy is a complete SVGA file with frames, not just a
        // file with the right name.
        assertTrue(SVGAVideoEntity.parse(File(streamer).readBytes()).frames > 0)
    }
}

package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.storage.AppCacheResource
import com.lanlatix.frame.storage.file.dirPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmotionAnimationResPathTest {

    /**
     * An unpacked zip emotion loads from the animation file named by its type; a folder without
     * that file is not used and is removed, so the next download starts fresh.
     */
    @Test
    fun `an unpacked emotion resolves to its animation and a broken folder is dropped`() {
        val manager = emotionManager as EmotionManager
        val svga = EmotionInfo(id = 7, version = 2, type = 1, packageUrl = "https://cdn.example/emotion/7.zip")
        val dir = File(AppCacheResource.Emotion.getCacheSubDir("7_2").dirPath()).apply { mkdirs() }
        File(dir, "emotion.svga").writeText("svga")
        assertEquals(File(dir, "emotion.svga").path, manager.getEmotionAnimationResPath(svga))

        val webp = svga.copy(type = 3)
        assertNull(manager.getEmotionAnimationResPath(webp))
        assertFalse(dir.exists())
    }
}

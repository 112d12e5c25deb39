package com.lanlatix.alrivio.emotion.manager

import app.emotion2.SendEmotionNotify
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.storage.AppCacheResource
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.storage.file.dirPath
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import kotlinx.coroutines.runBlocking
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

    /**
     * An emotion whose package url is a storage path ("/emotion/21.svga") is downloaded from the
     * storage's address and kept under that address; a seat or chat line playing it finds that file.
     */
    @Test
    fun `a played emotion with a storage-relative package url finds the file its download kept`() {
        val relative = "/emotion/21.svga"
        val kept = storageService().fileStorage().file(ossService().getUrl(relative).toFilePath()).file
        kept.parentFile?.mkdirs()
        kept.writeText("svga")
        val notify = SendEmotionNotify(1L, 2L, 0, EmotionInfo(id = 21, version = 1, type = 1, packageUrl = relative))
        assertEquals(kept.absolutePath, runBlocking { EmotionModule.downloadEmotion(notify) })
    }
}

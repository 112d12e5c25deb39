/*
 * Stores a skin record that is current now, writes two files for one resource type into that
 * skin's cache directory and reads the skin back through a new SkinManager. Of the two files the
 * animation file is the one returned. A requested type with no file is left out of the map, and
 * the stored theme comes back.
 */
package com.lanlatix.alrivio.skin

import app.skin.SkinInfo
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.skin.datasource.local.SkinLocalService
import com.lanlatix.alrivio.skin.manager.SkinManager
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.storageService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkinManagerTest {
    @Test
    fun `a stored skin in its time gives its unpacked files, the animation first, and its theme`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        // The skin's window runs from one minute before now to one minute after, so the current
        // time is inside it; the theme is stored as DARK's value.
        SkinLocalService.skinInfo = SkinInfo(12, 3, "https://cdn.site-one.example/skin/12.zip", SkinTheme.DARK.value, now - 60_000, now + 60_000).toJson2()!!
        // The directory for skin 12, version 3, made so the files below can be written into it.
        val dir = storageService.fileStorage.getFile(SkinManager.getCachePath(12, 3)).file.apply { mkdirs() }
        File(dir, "${SkinResourceType.AppTabBg.type}.png").writeText("png")
        // Both a png and an svga are written for the same type; the expected map holds only the
        // svga path.
        File(dir, "${SkinResourceType.AppTabBg.type}.svga").writeText("svga")
        // The app's manager is made once per process and reads the stored skin then: a new one here.
        val manager = SkinManager()

        // AppMeTopBg has no file in the directory, so it is absent from the result rather than
        // mapped to an empty path.
        val paths = manager.getCurrentSkinResources(setOf(SkinResourceType.AppTabBg, SkinResourceType.AppMeTopBg))
        assertEquals(mapOf(SkinResourceType.AppTabBg to File(dir, "${SkinResourceType.AppTabBg.type}.svga").absolutePath), paths)
        assertEquals(SkinTheme.DARK, manager.getCurrentSkinTheme())
    }
}

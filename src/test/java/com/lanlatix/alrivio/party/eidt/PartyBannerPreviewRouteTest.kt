package com.lanlatix.alrivio.party.eidt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.party.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartyBannerPreviewRouteTest {

    /** The banner preview (the cover page's banner tap) replaces the banner: the picked image goes back to the cover page. */
    @Test
    fun `the banner preview picks a new banner and hands it to the cover page`() {
        // The album page of the app (the picker's result path as ImageSelectPickTest follows it).
        DebugPrefs.backupMediaPicker = true
        try {
            val preview = JobRoutes.open("/party/banner_preview", PartyBannerPreviewActivity::class.java) {
                withString("extra_banner_url", "https://cdn.example/banner.png")
            }
            assertEquals("https://cdn.example/banner.png", preview.bannerUrl)

            preview.findViewById<View>(R.id.btn_replace).performClick()
            val album = shadowOf(preview).nextStartedActivityForResult.intent
            assertEquals("com.lanlatix.alrivio.imageselect.ImageSelectActivity", album.component?.className)
            // The album answers with the clipped image, tagged with the source it was opened for.
            val picked = Intent().putExtra("source", album.getStringExtra("source"))
                .putExtra("select_image_path", "/cache/clip/banner.jpg").putExtra("select_image_uri", "file:///cache/clip/banner.jpg")
            shadowOf(preview).receiveResult(album, Activity.RESULT_OK, picked)
            shadowOf(Looper.getMainLooper()).idle()

            val cover = shadowOf(preview).nextStartedActivity
            assertEquals(SelectPartyCoverActivity::class.java.name, cover.component?.className)
            assertEquals("/cache/clip/banner.jpg", cover.getStringExtra("extra_replace_banner_path"))
            assertEquals("file:///cache/clip/banner.jpg", cover.getStringExtra("extra_replace_banner_uri"))
            assertTrue(cover.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        } finally {
            DebugPrefs.backupMediaPicker = false
        }
    }
}

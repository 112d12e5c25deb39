/*
 * Opens the video preview through ImagePreviewRouter with an owner uid and builds
 * VideoPreviewActivity from the started intent. It checks the pager, the index label, and that the
 * report button shows when an owner is given. The controller is kept so the activity can be driven
 * through pause, stop and destroy at the end.
 */
package com.lanlatix.alrivio.image.preview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.helpers.ImagePreviewRouter
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.image.data.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPreviewRouteTest {

    @Test
    fun `the video preview route opens at the given video of another user, who can be reported`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val videos = arrayListOf(VideoItem("/a.mp4", 720, 1280), VideoItem("/b.mp4", 720, 1280))
        ImagePreviewRouter.openVideoPreview(from, videos, currentIndex = 1, ownerUid = 4242L)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup()
        val preview = controller.get()
        val pager = preview.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter?.count)
        assertEquals(1, pager.currentItem)
        // Index 1 of two videos shows as "2/2".
        assertEquals("2/2", preview.findViewById<TextView>(R.id.tv_index).text.toString())
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_report).visibility)
        // Runs the activity's pause, stop and destroy steps, which setup alone never reaches.
        controller.pause().stop().destroy()
    }
}

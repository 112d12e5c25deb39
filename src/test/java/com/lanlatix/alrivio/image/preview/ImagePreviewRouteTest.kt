/*
 * Opens the image preview through ImagePreviewRouter, then replays the started intent into a
 * Robolectric ImagePreviewActivity. It checks the pager's count and position, the index label and
 * the report button.
 */
package com.lanlatix.alrivio.image.preview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.helpers.ImagePreviewRouter
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePreviewRouteTest {

    @Test
    fun theRouteOpensThePreviewAtTheGivenImage() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 1 is the second of the three paths, "/b.jpg", and the pager must open there.
        ImagePreviewRouter.openImagePreview(from, arrayListOf("/a.jpg", "/b.jpg", "/c.jpg"), currentIndex = 1)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, intent.component?.className)

        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter?.count)
        assertEquals(1, pager.currentItem)
        // The label shows the one-based position over the count, so index 1 of 3 shows "2/3".
        assertEquals("2/3", preview.findViewById<TextView>(R.id.tv_index).text.toString())
        // No owner given: nothing to report.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.btn_report).visibility)
    }
}

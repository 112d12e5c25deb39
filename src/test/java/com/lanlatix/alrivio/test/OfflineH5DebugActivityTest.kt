/*
 * Checks that the offline H5 debug page shows its empty-url text when the match button is pressed
 * with only whitespace in the url field.
 */
package com.lanlatix.alrivio.test

import android.os.Looper
import android.widget.TextView
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineH5DebugActivityTest {

    /** The offline H5 page opens over the app's offline manager; a blank url is refused before any match. */
    @Test
    fun `the offline h5 debug page refuses to match a blank url`() {
        // Called before the page is built, so that JobRoutes has set up its host when the page is
        // created.
        JobRoutes.host()
        val page = Robolectric.buildActivity(OfflineH5DebugActivity::class.java).setup().get()
        // The input is a single space rather than an empty string, so the page must treat
        // whitespace-only input as blank.
        page.findViewById<TextView>(R.id.urlInput).text = " "
        page.findViewById<TextView>(R.id.testMatchButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("URL 不能为空", page.findViewById<TextView>(R.id.matchResultText).text.toString())
    }
}

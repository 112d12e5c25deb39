/*
 * Checks the socket debug page. Its list must show every sample held by socketDebugManager, with
 * the first item's description on top. Tapping a row must make that sample current and close the
 * page. At the end the shared manager's current item is set back to the first one, so later tests
 * start from it.
 */
package com.lanlatix.alrivio.test

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocketDebugActivityTest {

    @Test
    fun theListShowsTheSampleNotificationsAndATapPicksOneToSend() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SocketDebugActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(socketDebugManager.items.size, list.adapter!!.itemCount)
        assertEquals(socketDebugManager.items[0].desc, activity.findViewById<TextView>(R.id.tv_top).text.toString())

        // Without a measure and layout pass the RecyclerView creates no child views, so there
        // would be no row to click. A 1080 by 4000 frame leaves room for at least two rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The second row is clicked so that the pick differs from the first item shown on top.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(socketDebugManager.items[1], socketDebugManager.currentItem)
        assertTrue(activity.isFinishing)
        socketDebugManager.currentItem = socketDebugManager.items.first()
    }
}

/*
 * Opens the Okey101 history route from a plain host activity and checks that the history activity
 * it starts has a list with an adapter set.
 */
package com.lanlatix.alrivio.okey101

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Okey101HistoryRouteTest {
    @Test
    fun `the Okey101 history route opens the history list`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/okey101/history").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Okey101HistoryActivity::class.java.name, intent.component?.className)

        val history = Robolectric.buildActivity(Okey101HistoryActivity::class.java, intent).setup().get()
        // A non-null adapter shows the list was wired during activity setup.
        assertNotNull(history.findViewById<RecyclerView>(R.id.rv_history).adapter)
    }
}

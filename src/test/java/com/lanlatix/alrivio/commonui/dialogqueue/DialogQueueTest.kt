/*
 * Offers five entries to a DialogQueue, one of them with a null fragment, then dismisses whatever
 * is showing four times and records each shown dialog's tag. The first entry offered shows at once
 * even with LOW priority. After it, the highest priority shows next, and entries of equal priority
 * show in the order they were offered. The null entry never appears.
 */
package com.lanlatix.alrivio.commonui.dialogqueue

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogQueueTest {

    @Test
    fun `one dialog shows at a time, then the highest priority, then the earliest offered`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        val queue = DialogQueue(activity)
        val first = DialogFragment()
        val normal = DialogFragment()
        val high = DialogFragment()
        val laterHigh = DialogFragment()

        queue.offer("first", Priority.LOW, manager, first)
        queue.offer("normal", Priority.NORMAL, manager, normal)
        queue.offer("high", Priority.HIGH, manager, high)
        // The fragment is null, and this tag never appears among the four shown.
        queue.offer("none", Priority.HIGHER, manager, null)
        queue.offer("laterHigh", Priority.HIGH, manager, laterHigh)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = mutableListOf<String?>()
        repeat(4) {
            // single() fails unless exactly one fragment is attached, which checks that one dialog
            // shows at a time.
            val current = manager.fragments.single() as DialogFragment
            shown.add(current.tag)
            // Dismissing and then idling lets the queue show the next entry.
            current.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("first", "high", "laterHigh", "normal"), shown)
        assertEquals(0, manager.fragments.size)
    }
}

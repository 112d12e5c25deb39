/*
 * Checks the list adapter's edit methods against a differ that commits asynchronously, polling
 * until the shown list matches before asserting on currentList, items and itemCount.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiTypeListAdapterTest {

    /** The differ works on its own threads and commits on the main looper. */
    private fun MultiTypeListAdapter<String>.settle(expected: List<String>) {
        // Polls for up to 5 seconds, sleeping 10 ms and draining the main looper each round; on
        // timeout it returns quietly and the next assertion reports the mismatch.
        val deadline = System.currentTimeMillis() + 5000
        while (currentList != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `edits go to the pending list and the shown items follow once the diff commits`() {
        val adapter = MultiTypeListAdapter<String>()

        adapter.submitList(listOf("a", "b"))
        adapter.addItem("z")
        // Removing a missing item and a range running past the end leave the list as it is: with
        // "z" added at the front, the result is z, a, b.
        adapter.removeItem("absent")
        adapter.removeRange(1, 5)
        adapter.settle(listOf("z", "a", "b"))

        assertEquals(listOf("z", "a", "b"), adapter.currentList)
        // Callers read the shown rows through MultiTypeAdapter.items.
        assertEquals(listOf("z", "a", "b"), adapter.items)
        assertEquals(3, adapter.itemCount)

        adapter.replaceItem(1, "y")
        // replaceItem(1, "y") turns z, a, b into z, y, b, and removeFirst then drops z.
        adapter.removeFirst()
        adapter.settle(listOf("y", "b"))
        assertEquals(listOf("y", "b"), adapter.items)
    }
}

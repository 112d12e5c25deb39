/*
 * Puts a child dot under a parent and reads the parent's LiveData state. observeForever gives that
 * state an observer while the test reads its value after each post, count and clear.
 */
package com.lanlatix.frame.dot

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DotTest {

    @Test
    fun `a parent dot shows while a child shows, and its own count wins`() {
        val child = Dot(name = "FollowDot")
        val parent = Dot(arrayListOf(child), "MeDot")
        parent.state.observeForever {}

        child.post(DotVisibilityEvent(true))
        assertEquals(DotVisibilityEvent(true), parent.state.value)

        parent.showCount(DotCount(3))
        assertEquals(DotCount(3), parent.state.value)

        parent.clear()
        // The parent goes back to hidden only once both its own count and the child are cleared.
        child.clearDot()
        assertEquals(DotVisibilityEvent(false), parent.state.value)
    }
}

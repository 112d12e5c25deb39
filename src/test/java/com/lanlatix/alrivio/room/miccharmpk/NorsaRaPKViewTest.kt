/*
 * Checks that the mic PK badge shows a remaining time given in milliseconds as a two-digit
 * minutes:seconds label.
 */
package com.lanlatix.alrivio.room.miccharmpk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NorsaRaPKViewTest {
    @Test
    fun `the room's mic PK badge counts the time left down in minutes and seconds`() {
        // RoomNorsaRaPKComp hands it each tick of the PK's countdown.
        val view = NorsaRaPKView(RuntimeEnvironment.getApplication())
        // 595,000 ms is 595 s, which is 9 minutes and 55 seconds, so the label expected is 09:55.
        view.setTime(595_000L)
        assertEquals("09:55", view.binding.timerTv.text.toString())
    }
}

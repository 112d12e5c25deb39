/*
 * Checks that ClickSelectSendAllUserDot shows its dot until onSendAllGiftClicked is called, and
 * that the click carries over to dots created afterwards.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select.data

import android.os.Looper
import com.lanlatix.frame.dot.DotVisibilityEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClickSelectSendAllUserDotTest {
    private fun shownBy(dot: ClickSelectSendAllUserDot): Any? {
        // Observing makes the LiveData active, and idling lets any value it posts arrive before
        // the read.
        dot.state.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return dot.state.value
    }

    @Test
    fun `the send-to choice's new dot shows until the choice is opened once`() {
        val dot = ClickSelectSendAllUserDot()
        assertEquals(DotVisibilityEvent(true), shownBy(dot))

        dot.onSendAllGiftClicked()
        // Read without idling, so the click sets the hidden state straight away.
        assertEquals(DotVisibilityEvent(false), dot.state.value)
        // The click is kept: a dot made later (the next room) starts hidden.
        assertEquals(DotVisibilityEvent(false), shownBy(ClickSelectSendAllUserDot()))
    }
}

/*
 * Drives GiftSendSession through beginSend, nextComboSequence, finalizeParam and reset, using
 * GiftComboData built by param(). A param that carries a combo id keeps it, its comboIndex is
 * advanced, and the same object comes back from finalizeParam. A param without one gets a newly
 * made id, and reset drops the param.
 */
package gift.send

import android.app.Application
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GiftSendSessionTest {
    @Before
    fun setUp() {
        // AAB gets the Robolectric application before each test, ahead of any session being made.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
    }

    /**
     * Only comboId varies between params; the set holding 7, the null, the 1 and the 0 are passed
     * as they stand.
     */
    private fun param(comboId: String? = null) = GiftComboData(setOf(7L), null, 1, 0, comboId)

    @Test
    fun `a combo id on the param continues that combo and the sequence is written back`() {
        val session = GiftSendSession()
        val send = param("42_1000").apply { comboIndex = 3 }
        assertEquals("42_1000", session.beginSend(send))
        // comboIndex was 3, so the next sequence is 4, and finalizeParam writes that 4 back into
        // the very same param.
        assertEquals(4, session.nextComboSequence())
        val finalized = session.finalizeParam()
        assertSame(send, finalized)
        assertEquals(4, send.comboIndex)
        assertEquals("42_1000", send.comboId)
    }

    @Test
    fun `without a combo id a new one is made, and reset forgets the session`() {
        val session = GiftSendSession()
        val id = session.beginSend(param())
        // The id is digits, an underscore, then digits, and the first part may be negative.
        assertTrue(id.matches(Regex("-?\\d+_\\d+")))
        assertTrue(session.hasTransactionId)
        session.reset()
        assertNull(session.finalizeParam())
        assertEquals(2, session.nextComboSequence())
    }
}

package com.lanlatix.alrivio.room.game.redpacket.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The red packet rain's combo tiers: a tap count maps to the tier whose range holds it; below 3 is no combo. */
class RedRocketComboTest {

    @Test
    fun `tap counts map to their tier and a new tier starts at 3, 5, 8, 10 and 15`() {
        assertNull(RedRocketCombo.findComboForCount(2))
        assertEquals(RedRocketCombo.GOOD, RedRocketCombo.findComboForCount(4))
        assertEquals(RedRocketCombo.GREAT, RedRocketCombo.findComboForCount(7))
        assertEquals(RedRocketCombo.UNBELIVABLE, RedRocketCombo.findComboForCount(99))
        assertEquals(listOf(3, 5, 8, 10, 15), RedRocketCombo.getRangeStarts())
    }
}

/*
 * Checks MicIndex.fromIndex: 0 maps to OWNER, 8 to MIC_8, and both -1 and MIC_INDEX_TOTAL_COUNT
 * itself map to MIC_OFF, whose own index is -1.
 */
package com.lanlatix.alrivio.room.sdk.data

import org.junit.Assert.assertEquals
import org.junit.Test

class MicIndexTest {

    @Test
    fun `seat numbers map to their seats and the owner seat is 0`() {
        assertEquals(MicIndex.OWNER, MicIndex.fromIndex(0))
        assertEquals(MicIndex.MIC_8, MicIndex.fromIndex(8))
        assertEquals(MicIndex.MIC_OFF.index, -1)
    }

    @Test
    fun `an index off the seats is not a seat`() {
        assertEquals(MicIndex.MIC_OFF, MicIndex.fromIndex(-1))
        assertEquals(MicIndex.MIC_OFF, MicIndex.fromIndex(MicIndex.MIC_INDEX_TOTAL_COUNT))
    }
}

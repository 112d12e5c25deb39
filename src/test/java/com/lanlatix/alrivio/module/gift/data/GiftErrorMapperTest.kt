/*
 * Checks how GiftErrorMapper.mapError turns a DownloadError into a gift error by its server code.
 * OP_COUNT_LIMIT gives a GiftCustomTimesLimitError, and LIMIT_TIME_GIFT_INVALID gives a
 * LimitTimeGiftInvalidError that keeps the server's message. Any other code returns the given
 * instance unchanged.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.DownloadError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GiftErrorMapperTest {

    @Test
    fun `gift server codes become typed errors, the limit-time one keeps the server message`() {
        assertTrue(GiftErrorMapper.mapError(DownloadError(code = ServerCode.OP_COUNT_LIMIT.code)) is GiftCustomTimesLimitError)
        val limitTime = GiftErrorMapper.mapError(
            DownloadError(msg = "offer ended", code = ServerCode.LIMIT_TIME_GIFT_INVALID.code)
        )
        assertTrue(limitTime is LimitTimeGiftInvalidError)
        assertEquals("offer ended", limitTime.msg)
    }

    @Test
    fun `another code gives back the same error`() {
        val error = DownloadError(msg = "x", code = -12345)
        // assertSame, not assertEquals: the mapper must return the very object it was given.
        assertSame(error, GiftErrorMapper.mapError(error))
    }
}

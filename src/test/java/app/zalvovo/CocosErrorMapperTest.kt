/*
 * Checks CocosErrorMapper.mapServerError on DownloadError inputs. Two server codes become their
 * own error types, and any other error comes back as the same instance.
 */
package app.zalvovo

import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.frame.base.DownloadError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import app.zalvovo.CocosErrorMapper.mapServerError
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CocosErrorMapperTest {

    @Test
    fun `a game still running keeps the game id the server sent`() {
        // The incoming error's data carries the id of the game still running.
        val mapped = mapServerError(DownloadError(code = ServerCode.GAME_IN_PROGRESS.code, data = "game-7"))
        assertTrue(mapped is CocosInGamingError)
        // The mapped error keeps that data, so the id survives the mapping.
        assertEquals("game-7", mapped.data)
    }

    @Test
    fun `too few coins becomes the wallet error, other codes pass unchanged`() {
        // CURRENCY_NOT_ENOUGH maps to the wallet's CurrencyNotSufficientError, the same type
        // BillingErrorMapper returns for this code.
        assertTrue(mapServerError(DownloadError(code = ServerCode.CURRENCY_NOT_ENOUGH.code)) is CurrencyNotSufficientError)
        val other = DownloadError(msg = "busy", code = 1)
        // Code 1 is not a mapped code, so the mapper returns its argument itself.
        assertSame(other, mapServerError(other))
    }
}

/*
 * Checks BillingErrorMapper.convert. CURRENCY_NOT_ENOUGH becomes CurrencyNotSufficientError, and
 * any other AppError is returned as the same instance.
 */
package billing

import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.AppError
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingErrorMapperTest {

    @Test
    fun `an exchange refused for too little balance shows the not-enough-coins error, others pass unchanged`() {
        val notEnough = BillingErrorMapper.convert(AppError(code = ServerCode.CURRENCY_NOT_ENOUGH.code))
        // The message is the mapped error itself, so a failure shows what came back.
        assertTrue("$notEnough", notEnough is CurrencyNotSufficientError)

        val other = AppError(msg = "busy", code = ServerCode.OPERATION_LIMIT.code)
        // OPERATION_LIMIT is not mapped here, so assertSame sees the very error that was passed
        // in.
        assertSame(other, BillingErrorMapper.convert(other))
    }
}

/*
 * Checks createError with two server codes: GOODS_EXPIRED gives a GoodExpiredError that names the
 * good, while OPERATION_LIMIT keeps both the server's message and its code.
 */
package request

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.store.data.GoodExpiredError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreErrorsTest {

    @Test
    fun `a store failure names the good for codes the store knows and keeps the server message otherwise`() {
        val expired = createError("Cars", ServerCode.GOODS_EXPIRED.code)
        // The assert's message is the error itself, so a failure prints what createError made.
        assertTrue("$expired", expired is GoodExpiredError && expired.msg.contains("Cars"))

        val other = createError("Cars", ServerCode.OPERATION_LIMIT.code, "too fast")
        assertEquals("too fast", other.msg)
        assertEquals(ServerCode.OPERATION_LIMIT.code, other.serverCode)
    }
}

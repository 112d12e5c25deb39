/*
 * Checks two mappers side by side: mapError in this package and the profile module's
 * mapServerError extension. Each turns certain ServerCode values into typed errors and hands any
 * other AppError back as the same instance, which assertSame checks rather than equality. Each
 * test also feeds its mapper a code the other one handles, to show it leaves that code alone.
 */
package app.superadmin

import app.profile.mapServerError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.data.IdNoExistError
import com.lanlatix.alrivio.profile.data.NotSignedAnchorError
import com.lanlatix.frame.base.AppError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishOverLimitError
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Server codes of the profile lookups and the super admin's penalties become their own errors; others pass unchanged. */
@RunWith(RobolectricTestRunner::class)
class PenaltyErrorMappingTest {

    @Test
    fun `penalty codes map to their errors, other codes stay`() {
        // Only the code is set on each incoming error.
        assertTrue(mapError(AppError(code = ServerCode.PUNISH_ANCHOR.code)) is SuperAdminPunishAnchorError)
        assertTrue(mapError(AppError(code = ServerCode.PUNISH_OVER_LIMIT.code)) is SuperAdminPunishOverLimitError)
        val other = AppError(code = ServerCode.NOT_REGISTER.code)
        // NOT_REGISTER belongs to the profile mapper, so this one returns it untouched.
        assertSame(other, mapError(other))
    }

    @Test
    fun `profile lookup codes map to unknown id and not signed anchor`() {
        assertTrue(AppError(code = ServerCode.NOT_REGISTER.code).mapServerError() is IdNoExistError)
        assertTrue(AppError(code = ServerCode.NOT_SIGNED_ANCHOR.code).mapServerError() is NotSignedAnchorError)
        val other = AppError(code = ServerCode.PUNISH_ANCHOR.code)
        // PUNISH_ANCHOR belongs to the penalty mapper, so this one returns it untouched.
        assertSame(other, other.mapServerError())
    }
}

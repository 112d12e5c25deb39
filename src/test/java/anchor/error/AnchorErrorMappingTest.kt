/*
 * Checks convertAnchorError, which turns an AppError carrying one of three anchor server codes
 * into its specific error type and leaves any other error unchanged.
 */
package anchor.error

import com.lanlatix.alrivio.anchor.constant.AnchorDeviceOtherAnchorInUsedError
import com.lanlatix.alrivio.anchor.constant.AnchorIsAlreadyAnchorError
import com.lanlatix.alrivio.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.AppError
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AnchorManager's replies and agency activation: anchor server codes become their errors (with texts); others pass. */
@RunWith(RobolectricTestRunner::class)
class AnchorErrorMappingTest {

    @Test
    fun `anchor codes map to their errors, other codes stay`() {
        // Each of the three anchor codes is checked by type only, so the message texts are not
        // compared here.
        assertTrue(convertAnchorError(AppError(code = ServerCode.ANCHOR_MESSAGE_REPLIED.code)) is AnchorMessageRepliedError)
        assertTrue(convertAnchorError(AppError(code = ServerCode.DEVICE_OTHER_ANCHOR_INUSE.code)) is AnchorDeviceOtherAnchorInUsedError)
        assertTrue(convertAnchorError(AppError(code = ServerCode.ALREADY_ANCHOR.code)) is AnchorIsAlreadyAnchorError)
        val other = AppError(code = ServerCode.NOT_REGISTER.code)
        // assertSame requires the very instance passed in, not an equal copy, so a non-anchor
        // error comes back unwrapped.
        assertSame(other, convertAnchorError(other))
    }
}

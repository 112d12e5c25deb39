/*
 * Checks the status that BriroNixStatusCallback passes on for each Resource<UserBriroNixInfo>.
 * statusOf builds the callback with a lambda that stores its argument, invokes it once, and
 * returns what was stored.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.frame.base.CommonError
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The seat's wish badge: the wish info's wire status becomes a BriroNixStatus; a failure or an unknown status, none. */
class BriroNixStatusCallbackTest {

    private fun statusOf(result: Resource<UserBriroNixInfo>): BriroNixStatus? {
        // Starts at Completed, which neither test expects, so a callback that never fires reads as
        // Completed and fails the checks instead of passing as null.
        var got: BriroNixStatus? = BriroNixStatus.Completed
        BriroNixStatusCallback { got = it }.invoke(result)
        return got
    }

    @Test
    fun successMapsTheWireStatus() {
        assertEquals(BriroNixStatus.UnWish, statusOf(Resource.Success(UserBriroNixInfo(0, emptyList()))))
        assertEquals(BriroNixStatus.Wished, statusOf(Resource.Success(UserBriroNixInfo(1, emptyList()))))
    }

    @Test
    fun failureAndUnknownStatusGiveNull() {
        assertNull(statusOf(Resource.Failure(CommonError("net"))))
        // Status 7 is neither the 0 nor the 1 mapped above.
        assertNull(statusOf(Resource.Success(UserBriroNixInfo(7, emptyList()))))
    }
}

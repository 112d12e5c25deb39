/*
 * Checks that, with a server answering getAnchorType with 0, the anchor manager returns a
 * successful type that is neither anchor nor agency manager, and that checkAnchorType(true) then
 * gives false. The manager's lazy HTTP service is swapped through reflection for a LocalApi and
 * put back in finally, since the manager is shared.
 */
package com.lanlatix.alrivio.anchor

import anchor.remote.AnchorRemoteService
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnchorTypeRuleTest {
    /** The Me tab and the room's anchor entry ask every signed-in user's type: one who is no anchor gets a type, no crash. */
    @Test
    fun `a user who is no anchor gets a type that is neither anchor nor agency manager`() {
        val manager = getAnchorManager()
        val field = manager.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        // Only getAnchorType has an answer here, so the test reaches no other method of the remote
        // service.
        field.set(manager, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf("getAnchorType" to "0"))))
        try {
            val type = runBlocking { manager.getAnchorType(false) }
            assertTrue(type is Resource.Success)
            val anchorType = (type as Resource.Success).data
            assertFalse(anchorType.isAnchor() || anchorType.isTradeUnionManager())
            // The check also has to end in Success rather than a failure, and its value must be
            // false for this user.
            assertFalse((runBlocking { manager.checkAnchorType(true) } as Resource.Success).data)
        } finally {
            field.set(manager, original)
        }
    }
}

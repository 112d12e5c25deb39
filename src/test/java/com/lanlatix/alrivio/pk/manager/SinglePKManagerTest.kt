/*
 * Feeds four pushed SinglePKInfo objects, one per status, to the single PK manager and records
 * which of its three observable streams each one reaches. Each status goes to exactly one stream.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.module.pk.data.SinglePKUserInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A pushed single PK reaches the room by its state: an ended PK shows its result, a rejected or
 * cancelled one closes its page, any other refreshes it.
 */
@RunWith(RobolectricTestRunner::class)
class SinglePKManagerTest {

    /**
     * Only the id and status vary; the users and the fourth argument are fixed, since routing
     * depends on status alone.
     */
    private fun pk(id: String, status: SinglePKStatus) = SinglePKInfo(
        id, status.status, UserInfo.createDefault(1L), null,
        SinglePKUserInfo(null), SinglePKUserInfo(null)
    )

    @Test
    fun `a pushed PK goes to the result, the closed pages or the refresh by its state`() {
        val manager = getSinglePKManager()
        val over = mutableListOf<String>()
        val stopped = mutableListOf<String>()
        val changed = mutableListOf<String>()
        // observeForever needs no lifecycle owner, so the streams can be read without any
        // activity.
        manager.pkOver.observeForever { over.add(it.pkId) }
        manager.pkStopped.observeForever { stopped.add(it) }
        manager.pkChanged.observeForever { changed.add(it.pkId) }

        // The pushes go in one at a time, and each list keeps its arrival order.
        manager.onPkInfo(pk("a", SinglePKStatus.PKing))
        manager.onPkInfo(pk("b", SinglePKStatus.PKOver))
        manager.onPkInfo(pk("c", SinglePKStatus.PKCanceled))
        manager.onPkInfo(pk("d", SinglePKStatus.PKRejected))

        assertEquals(listOf("a"), changed)
        assertEquals(listOf("b"), over)
        // Cancelled and rejected both go to pkStopped, in push order; PKing reaches only pkChanged
        // and PKOver only pkOver.
        assertEquals(listOf("c", "d"), stopped)
    }
}

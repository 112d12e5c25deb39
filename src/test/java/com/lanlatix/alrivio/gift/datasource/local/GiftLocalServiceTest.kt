/*
 * Tests GiftLocalService's stored gift settings: the recent-gift id list, and the tab sort type
 * kept for each page type. setUp gives AAB a provider that returns the Robolectric application
 * before any test reaches the service.
 */
package com.lanlatix.alrivio.gift.datasource.local

import android.app.Application
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GiftLocalServiceTest {
    @Before
    fun setUp() {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
    }

    @Test
    fun `recent gifts keep each id once, newest first, at most 50`() {
        // Cleared first so that ids stored earlier don't count toward the size or the order.
        GiftLocalService.clearRecentGiftIds()
        (1L..60L).forEach { GiftLocalService.addRecentGiftId(it) }
        // Re-adding an id already in the list moves it to the front and does not add a second
        // copy.
        GiftLocalService.addRecentGiftId(30L)
        val ids = GiftLocalService.getRecentGiftIds()
        assertEquals(50, ids.size)
        assertEquals(listOf(30L, 60L, 59L), ids.take(3))
        assertEquals(1, ids.count { it == 30L })
        // Worked numbers: adding 1..60 with a cap of 50 keeps 60 down to 11. Re-adding 30 keeps
        // the size at 50, with 30 first, then 60 and 59, and 11 still last.
        assertEquals(11L, ids.last())
    }

    @Test
    fun `a tab's sort type is remembered per page type`() {
        val pages = GiftPageType.values()
        GiftLocalService.setTabSortType(pages[0], 2)
        assertEquals(2, GiftLocalService.getTabSortType(pages[0]))
        // A page type whose sort type was never set is expected to read 0.
        if (pages.size > 1) assertEquals(0, GiftLocalService.getTabSortType(pages[1]))
    }
}

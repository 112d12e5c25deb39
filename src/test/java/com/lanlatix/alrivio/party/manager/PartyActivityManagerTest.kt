package com.lanlatix.alrivio.party.manager

import app.square.SquareActivityApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The official party config that the party create/edit pages read, as the party manager caches it. */
@RunWith(RobolectricTestRunner::class)
class PartyActivityManagerTest {

    /** The config is asked once and then served from the cache; a forced load asks again, and a reply without config fails and empties the cache. */
    @Test
    fun `the official config is served from the cache until a forced load`() {
        val manager = partyActivityManager as PartyActivityManager
        val field = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        val asked = mutableListOf<String>()
        fun serve(config: String) = field.set(manager, lazyOf(LocalApi.of(SquareActivityApi::class.java, mapOf("getSquareConfigInfo" to config), asked)))
        try {
            serve("""{"officialActivityCovers":["cover1"],"selectiveActivityType":[],"hasNewActivityChance":true}""")
            val first = runBlocking { manager.getPartyActivityOfficialConfig(false) }
            assertEquals(listOf("cover1"), (first as Resource.Success).data.officialActivityCovers)
            assertTrue(runBlocking { manager.getPartyActivityOfficialConfig(true) } is Resource.Success)
            assertEquals(1, asked.size)

            serve("null")
            val forced = runBlocking { manager.getPartyActivityOfficialConfig(false) }
            assertEquals(DownloadError::class.java, (forced as Resource.Failure).error.javaClass)
            assertEquals(2, asked.size)
            assertNull(manager.config)
        } finally {
            field.set(manager, original)
        }
    }
}

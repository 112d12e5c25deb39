/*
 * Uses a repo subclass whose remote fetch records each key set. The fetch maps each key to "user"
 * plus the key, or throws IOException while offline is set. Callers passing waitForBatch share one
 * fetch per 50 ms window, and its answers fill a 10-entry LruCache.
 */
package com.lanlatix.frame.data.repo

import android.util.LruCache
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DataSectionRepoTest {

    private class Names : DataSectionRepo<Long, String>() {
        val remoteCalls = mutableListOf<Set<Long>>()
        var offline = false
        /**
         * Calls made within these 50 ms join one batch, so keys 1 and 2 go out together as {1, 2}.
         */
        override val batchDelayMillis: Long get() = 50L

        init {
            // The data source is an empty DataSection, so only the cache and fetchRemote supply
            // values.
            dataSource = object : DataSection<String> {}
            cache = LruCache(10)
        }

        override suspend fun fetchRemote(keys: Set<Long>): Map<Long, String> {
            remoteCalls.add(keys)
            if (offline) throw IOException("offline")
            return keys.associateWith { "user$it" }
        }
    }

    @Test
    fun callersWithinOneWindowShareOneRemoteFetchAndLaterOnesReadTheCache() = runBlocking {
        // The batch bookkeeping is not thread-safe: callers and the repo's scope share this one thread.
        val repo = Names().also { it.scope = this }
        val first = async { repo.fetchData(1L, waitForBatch = true) }
        val second = async { repo.fetchData(2L, waitForBatch = true) }
        assertEquals("user1", first.await())
        assertEquals("user2", second.await())
        assertEquals(listOf(setOf(1L, 2L)), repo.remoteCalls)

        assertEquals("user1", repo.fetchData(1L, waitForBatch = true))
        // There is still a single remote call: the second ask for key 1 was answered from the
        // cache.
        assertEquals(1, repo.remoteCalls.size)
    }

    @Test
    fun aFailedBatchFetchAnswersItsCallersInsteadOfLeavingThemWaiting() = runBlocking {
        // The failure still reaches the repo scope's handler, as before.
        val repo = Names().also {
            it.offline = true
            // Dropping the runBlocking Job keeps the failed batch from cancelling the test
            // coroutine; the supervisor job and the no-op handler absorb the IOException.
            it.scope = CoroutineScope(coroutineContext.minusKey(Job) + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
        }
        // withTimeout turns a caller left waiting into a failure after 5 seconds instead of a
        // hang.
        assertNull(withTimeout(5_000) { repo.fetchData(1L, waitForBatch = true) })
    }
}

/*
 * Gives StorageService a config with a 25-byte limit, a temporary base folder and an event
 * reporter. It then saves three 10-byte files through fileStore.load. The test checks that the
 * third save removes the file used longest ago and reports that once, with the namespace.
 */
package com.lanlatix.frame.storage

import com.lanlatix.frame.StorageService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.storage.file.StorageLimit
import config.HostConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.cache.StorageConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a save past the limit deletes the files used longest ago and reports it`() {
        val reported = mutableListOf<Map<String, String>>()
        val service = StorageService()
        service.applyConfig(object : StorageConfig {
            override fun getNamespace() = "device-1"
            // 25 bytes hold two of the 10-byte files but not three.
            override val storage = object : StorageLimit { override val maxBytes = 25L }
            override val config = object : HostConfig { override fun reportEvents(events: Map<String, String>) { reported += events } }
            override val basePath: String = folder.root.absolutePath
        })
        val store = service.fileStore
        // Last-modified times 1000, 2000 and 3000 ms make "a" the file used longest ago.
        listOf("a", "b", "c").forEachIndexed { i, name ->
            val result = store.load(name) { path -> File(path).writeBytes(ByteArray(10)); File(path).setLastModified(1000L * (i + 1)); Resource.Success(path) }
            assertTrue(result is Resource.Success)
        }
        assertFalse(store.file("a").exists())
        assertTrue(store.file("b").exists() && store.file("c").exists())
        // Exactly one event was reported, tagged with the config's namespace.
        assertEquals("device-1", reported.single()["namespace"])
    }
}

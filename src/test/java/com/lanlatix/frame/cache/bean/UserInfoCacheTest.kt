/*
 * Drives a cache-bean manager whose network load records the keys it was asked for and answers
 * each one with the preset reply. Its disk save and disk query do nothing, so every value comes
 * from memory or that stub. Each test adds beans tagged with attribute groups through addObject.
 * It then reads them back with getData or getDataSync and checks which fields survived the merge
 * and which keys went to the network.
 */
package com.lanlatix.frame.cache.bean

import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user-info cache's rules: UserInfoCacheHelper (found through the registry) over BaseCacheBeanManager. */
@RunWith(RobolectricTestRunner::class)
class UserInfoCacheTest {

    /**
     * The limits are a maximum size of 10 and a 600-second expiry, which keep the single key each
     * test uses in memory for the whole test.
     */
    private class Manager : BaseCacheBeanManager<Long, UserInfo>(UserInfo::class.java, true, { it.copy() }) {
        val fetched = mutableListOf<List<Long>>()
        var reply: UserInfo? = null
        override fun getMaxSize() = 10
        override fun getExpireSeconds() = 600L
        override suspend fun loadDataFromNetwork(noHitKeys: List<Long>, attrSet: Set<String>?): Resource<Map<Long, UserInfo>> {
            fetched += noHitKeys
            // reply must be set before any fetch, or the !! throws; every missing key gets that
            // same bean.
            return Resource.Success(noHitKeys.associateWith { reply!! })
        }
        override fun saveToDisk(map: Map<Long, UserInfo>) {}
        override fun queryDisk(keys: List<Long>?): Map<Long, UserInfo>? = null
    }

    @Test
    fun `a newer bean replaces only the fields of the groups it was fetched with`() {
        val manager = Manager()
        manager.addObject(1L, UserInfo.createCacheBean(1L, "Ann").apply { attrSet.add("1") })
        // This bean has an empty name and only group "2". The assertions below show that the name
        // from group "1" is kept and the country from group "2" is added.
        manager.addObject(1L, UserInfo.createCacheBean(1L, "").apply { country = "TR"; attrSet.add("2") })
        val cached = manager.getData(1L, setOf("1", "2"))!!
        assertEquals("Ann", cached.name)
        assertEquals("TR", cached.country)
    }

    @Test
    fun `a cached bean without the asked group is fetched again and merged`() = runBlocking {
        val manager = Manager()
        manager.addObject(1L, UserInfo.createCacheBean(1L, "Ann").apply { attrSet.add("1") })
        manager.reply = UserInfo.createCacheBean(1L, "").apply { vipLevel = 3 }
        // Group "3" is not among the cached bean's groups, so key 1 goes to the network once,
        // recorded in fetched as a single list [1].
        val result = manager.getDataSync(1L, attrSet = setOf("3"))
        assertEquals(listOf(listOf(1L)), manager.fetched)
        assertEquals(3, (result as Resource.Success).data.vipLevel)
        val cached = manager.getData(1L, setOf("1", "3"))!!
        assertEquals("Ann", cached.name)
        assertEquals(3, cached.vipLevel)
    }

    @Test
    fun `a refetched bean brings its wealth level into the cached one`() = runBlocking {
        val manager = Manager()
        manager.addObject(1L, UserInfo.createCacheBean(1L, "Ann").apply { attrSet.add("defaultAttr") })
        manager.reply = UserInfo.createCacheBean(1L, "Ann").apply { wealthLevelInfo = CommonLevelInfo(1, 0, 600, 2, null, 5000, 0, 0) }
        // useCache = false forces the fetch although a cached bean exists; the assertion then
        // reads the level through getData, from the merged cached bean.
        manager.getDataSync(1L, useCache = false)
        assertEquals(1, manager.getData(1L)!!.wealthLevelInfo?.currLevel)
    }
}

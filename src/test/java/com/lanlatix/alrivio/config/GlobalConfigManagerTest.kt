/*
 * Tests GlobalConfigManager built with a lambda that records each requested list of type values
 * and returns the current answer. The first test shows that a fetch reaches the registered
 * callback. It also shows that a new manager's getConfigStrings returns the fetched value without
 * asking, so fetched values outlive one instance. The second shows that enabling a type fetches
 * again, and that a failed answer still leaves the cached value to be returned.
 */
package com.lanlatix.alrivio.config

import app.net.ApiResponse
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalConfigManagerTest {
    /**
     * Synchronized because the test thread polls its size while the fetch started by
     * setConfigEnabled adds to it.
     */
    private val asked: MutableList<List<Int>> = java.util.Collections.synchronizedList(ArrayList())
    private var answer: Resource<ApiResponse<GetGlobalConfigRes>> = response("""{"7":["a.com"],"18":["{}"]}""")

    /**
     * Wraps configs in {"code":0,"data":{"configs":...,"seqid":1}} and parses it with the app's
     * gson.
     */
    private fun response(configs: String): Resource<ApiResponse<GetGlobalConfigRes>> = Resource.Success(
        gson.fromJson("""{"code":0,"data":{"configs":$configs,"seqid":1}}""",
            object : TypeToken<ApiResponse<GetGlobalConfigRes>>() {}.type)
    )

    /**
     * Each call makes a new manager sharing the same asked list and answer.
     */
    private fun manager() = GlobalConfigManager { types -> asked.add(types); answer }

    @Test
    fun `a fetch reaches the callbacks and the next start, which answers from it without asking`() = runBlocking {
        val heard = ArrayList<Pair<GlobalConfigType, List<String>>>()
        manager().apply {
            addConfigCallback(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, object : GlobalConfigCallback {
                override fun onConfigLoaded(configType: GlobalConfigType, configValue: List<String>) {
                    heard.add(configType to configValue)
                }
            })
            // The callback has been called by the time fetchGlobalConfig returns, since heard is
            // checked right after.
            fetchGlobalConfig()
        }
        assertEquals(listOf(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST to listOf("a.com")), heard)

        // Cleared so that only requests from the new manager count.
        asked.clear()
        val next = manager()
        assertEquals(listOf("a.com"), next.getConfigStrings(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST))
        assertTrue(asked.isEmpty())
    }

    @Test
    fun `an enabled type is asked for again, and a failed answer keeps what was cached`() = runBlocking {
        val manager = manager()
        manager.fetchGlobalConfig()
        manager.setConfigEnabled(true, GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)
        while (asked.size < 2) Thread.sleep(10) // the fetch that enabling starts
        asked.clear()
        // Swapped only after the fetch from enabling has been recorded, so that fetch got the
        // successful answer.
        answer = Resource.Failure(AppError("offline"))
        assertEquals(listOf("a.com"), manager.getConfigStrings(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST))
        // On failure, getConfigStrings still returns the cached "a.com" after asking once, for the
        // whitelist type's value alone.
        assertEquals(listOf(listOf(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST.value)), asked)
    }
}

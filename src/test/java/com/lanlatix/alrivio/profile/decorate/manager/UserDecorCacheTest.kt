/*
 * Checks the decoration manager's cache expiry for another user. The same two decor types for user
 * 2002 are fetched twice, 11 minutes apart on Robolectric's clock, against a LocalApi that answers
 * getUserConfig and records each call. The second request for that user must ask for the switch
 * type only, which shows the other type's cached answer was kept.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import app.user.api.UserApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserDecorCacheTest {

    /** A user's decors are asked again after 10 minutes, except the lucky games' switches (NO_TIME_OUT_DECOR_TYPE). */
    @Test
    fun `a cached switch of another user is asked again after 10 minutes, a lucky game's is kept`() = runBlocking {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // LocalApi answers getUserConfig with the given JSON, and each call lands in calls as its
        // name paired with its argument list.
        val api = LocalApi.of(UserApi::class.java, mapOf("getUserConfig" to """{"configs":{"43":"1","36":"1"},"ts":1}"""), calls = calls)
        val httpField = UserDecorManager::class.java.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        val manager = userDecorManager
        val http = httpField.get(manager)
        try {
            httpField.set(manager, lazyOf(api))
            val types = setOf(DecorType.SHOW_CP_GUARD_SWITCH, DecorType.TEEN_PATTI)
            // The first fetch finds nothing cached, so it has to ask for both types.
            manager.fetchUserDecors(2002L, types, true)
            // ShadowSystemClock moves Robolectric's clock past the 10-minute window without any
            // real waiting.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(11))
            manager.fetchUserDecors(2002L, types, true)
            // The user's two requests (other parts of the app may ask for the signed-in user meanwhile).
            val asked = calls.filter { it.second.firstOrNull() == 2002L }.map { it.second[1] }
            // getOrNull(1) is the second request's list. It is null if there was no second
            // request, which also fails the assertion.
            assertEquals(listOf(DecorType.SHOW_CP_GUARD_SWITCH.value), asked.getOrNull(1))
        } finally {
            httpField.set(manager, http)
            // Idling after the restore runs any work the fetches posted to the main looper, before
            // the next test starts.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/*
 * Checks that DeeplinkRouterManager holds links opened before its interceptor is set and sends
 * them once it is, while links opened later go straight through.
 */
package com.lanlatix.frame.router.manager

import android.content.Context
import interceptor.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun `a link opened before the app's interceptor is set waits for it, later links go at once`() {
        val manager = DeeplinkRouterManager()
        val seen = mutableListOf<String>()
        // No interceptor yet, so the link is held and the manager is not ready.
        manager.open(context, "wenext://lama/room/enter?room_id=7")
        assertFalse(manager.isReady())

        // Records route and room_id, then aborts so no activity is started.
        manager.setInterceptor(Interceptor { chain ->
            seen += chain.request.route + ":" + chain.request.intent.getStringExtra("room_id")
            chain.abort()
        })
        assertTrue(manager.isReady())
        // Setting the interceptor sends the held link at once.
        assertEquals(listOf("/room/enter:7"), seen)

        // A route plus an extras map reaches the interceptor just as a full link does.
        manager.open(context, "/room/enter", mapOf("room_id" to "8"))
        assertEquals(listOf("/room/enter:7", "/room/enter:8"), seen)
    }
}

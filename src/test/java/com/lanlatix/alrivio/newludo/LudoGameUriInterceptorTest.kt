/*
 * Checks that the Ludo route interceptor passes a request on at once when no game engine is alive,
 * and holds it while an earlier host still runs the engine. A stub chain counts its proceed calls.
 * The main looper is drained after each step so that posted work has run before the count is
 * checked.
 */
package com.lanlatix.alrivio.newludo

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.game.gameEngine
import interceptor.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.RouteRequest

@RunWith(RobolectricTestRunner::class)
class LudoGameUriInterceptorTest {
    @Test
    fun `the Ludo route waits until the game engine of an earlier game is torn down`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val request = RouteRequest(host, "/ludo")
        var proceeded = 0
        val chain = object : Interceptor.Chain {
            override fun getRequest() = request
            override fun proceed(request: RouteRequest) { proceeded++ }
            override fun abort() {}
        }

        // No engine alive: the route goes on at once.
        LudoGameUriInterceptor().intercept(chain)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, proceeded)

        // An earlier game's host still runs the engine: the route waits for its teardown.
        gameEngine.onHostResume("earlier")
        LudoGameUriInterceptor().intercept(chain)
        shadowOf(Looper.getMainLooper()).idle()
        // The count is still 1: the second request is held while the host named "earlier" is
        // resumed, and it proceeds only after that host's destroy.
        assertEquals(1, proceeded)
        gameEngine.onHostDestroy("earlier")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, proceeded)
    }
}

package com.lanlatix.alrivio.room.interceptor

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import interceptor.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.RouteRequest

@RunWith(RobolectricTestRunner::class)
class EnterRoomUriInterceptorTest {

    private fun enter(request: RouteRequest): List<String> {
        val outcome = mutableListOf<String>()
        EnterRoomUriInterceptor().intercept(object : Interceptor.Chain {
            override fun getRequest(): RouteRequest = request
            override fun proceed(request: RouteRequest) { outcome += "proceed" }
            override fun abort() { outcome += "abort" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    /** A shared room link carries room_id (inviter_sid is optional): one that names no room ends the route, it does not hang. */
    @Test
    fun `a room link without a valid room id is aborted before any join`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertEquals(listOf("abort"), enter(RouteRequest(activity, "/room").putExtra("room_id", "not-a-number")))
        assertEquals(listOf("abort"), enter(RouteRequest(activity, "/room").putExtra("room_id", "0")))
    }
}

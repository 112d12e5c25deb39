package com.lanlatix.alrivio.follow

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.follow.api.FollowApi
import com.google.gson.Gson
import com.lanlatix.alrivio.follow.manager.FollowManager
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.frame.base.Resource
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FollowStateTest {

    private fun <T> awaitValue(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun `following a user turns the user's row to followed`() {
        // The app's server is not here: a local server accepts the follow request.
        var followRequest: String? = null
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/user/follow") { exchange ->
            followRequest = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":null}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The follow manager's HTTP API, built as the network service builds it, on the local server.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FollowApi::class.java)
        val apiField = FollowManager::class.java.getDeclaredField("followHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(followManager)
        try {
            apiField.set(followManager, lazyOf(api))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val viewModel = FollowModule.getFollowViewModel(activity)!!
            var rowState: Map<Long, Boolean>? = null
            var followed: Resource<Any>? = null
            viewModel.followUser(42L, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW).observeForever { followed = it }
            val result = awaitValue { followed }
            assertTrue("follow failed: $result", result is Resource.Success)
            assertTrue(followRequest!!.contains("\"uid\":42"))
            // The rows ask the follow states of their users: the followed user reads as followed.
            viewModel.getFollowStatusMap(setOf(42L), false).observeForever { rowState = it }
            assertEquals(mapOf(42L to true), awaitValue { rowState })
        } finally {
            apiField.set(followManager, original)
            server.stop(0)
        }
    }
}

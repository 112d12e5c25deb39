/*
 * Checks the follow view model and the room info follow button against a local HTTP server that
 * records request bodies and answers every /user/follow call with success. withFollowServer swaps
 * the shared follow manager's lazy API delegate for a Retrofit client on that server, then
 * restores the original and stops the server in finally, so the manager is left as it was found.
 * awaitValue pumps the main looper until an observer has written a value. The second test also
 * installs a RoomSdkService proxy whose session and info API answer null to every call, and it
 * puts back any earlier service afterwards.
 */
package com.lanlatix.alrivio.follow

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.follow.api.FollowApi
import app.room.binding.RoomFollowItemBinding
import app.room.control.RoomInfoApi
import app.room.control.RoomSession
import com.google.gson.Gson
import com.lanlatix.alrivio.follow.manager.FollowManager
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.room.attr.info.RoomInfoComp
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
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
import java.lang.reflect.Proxy
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FollowStateTest {

    /**
     * Returns null if nothing arrives within 20 s, so the callers' asserts fail showing null; each
     * pass runs queued main-looper tasks and then sleeps 20 ms so the HTTP thread can reply.
     */
    private fun <T> awaitValue(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    /** Runs [block] with the follow manager's HTTP API on a local server (the app's server is not here) that accepts
     *  each follow request; [block] gets the request bodies, in order. */
    private fun withFollowServer(block: (requests: List<String>) -> Unit) {
        // Bodies are kept in arrival order, so requests.last() is the latest follow or unfollow
        // call.
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every path under this prefix gets the same success reply, for follow and unfollow alike;
        // the second test's unfollow shows up here with op 2.
        server.createContext("/user/follow") { exchange ->
            requests.add(exchange.requestBody.readBytes().decodeToString())
            val body = """{"code":0,"data":null}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The follow manager's HTTP API, built as the network service builds it, on the local server.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FollowApi::class.java)
        // followManager is one shared instance, so its current delegate is saved and put back in
        // finally.
        val apiField = FollowManager::class.java.getDeclaredField("followHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(followManager)
        try {
            apiField.set(followManager, lazyOf(api))
            block(requests)
        } finally {
            apiField.set(followManager, original)
            server.stop(0)
        }
    }

    @Test
    fun `following a user turns the user's row to followed`() {
        withFollowServer { requests ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val viewModel = FollowModule.getFollowViewModel(activity)!!
            var rowState: Map<Long, Boolean>? = null
            var followed: Resource<Any>? = null
            // observeForever needs no lifecycle owner; followed is written when the call's result
            // is posted to the main thread.
            viewModel.followUser(42L, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW).observeForever { followed = it }
            val result = awaitValue { followed }
            assertTrue("follow failed: $result", result is Resource.Success)
            // The request body is checked as JSON text carrying the followed uid.
            assertTrue(requests.last().contains("\"uid\":42"))
            // The rows ask the follow states of their users: the followed user reads as followed.
            viewModel.getFollowStatusMap(setOf(42L), false).observeForever { rowState = it }
            assertEquals(mapOf(42L to true), awaitValue { rowState })
        }
    }

    @Test
    fun `after another user's follow the room info shows the followed owner as followed and a tap unfollows`() {
        // The room attributes' view model reads a room session and its info API; none is joined here.
        val none = { type: Class<*> -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } }
        // Any failure to read the current service counts as none, and then nothing is restored at
        // the end.
        val before = runCatching { RoomSdkService.get() }.getOrNull()
        // Only the session and info API getters answer, each with a null-returning proxy; every
        // other method returns null.
        RoomSdkService.install(Proxy.newProxyInstance(RoomSdkService::class.java.classLoader, arrayOf(RoomSdkService::class.java)) { _, m, _ ->
            when (m.name) { "getRoomSession" -> none(RoomSession::class.java); "getRoomInfoApi" -> none(RoomInfoApi::class.java); else -> null }
        } as RoomSdkService)
        try {
            withFollowServer { requests ->
                val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                val viewModel = FollowModule.getFollowViewModel(activity)!!
                // The owner 501 is followed; then, in the room, seat user 502 is followed from the member card.
                for (uid in listOf(501L, 502L)) {
                    var followed: Resource<Any>? = null
                    viewModel.followUser(uid, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW).observeForever { followed = it }
                    assertTrue(awaitValue { followed } is Resource.Success)
                }
                // Inflated without a parent and bound directly, so RoomInfoComp gets the button
                // views with no room screen around them.
                val binding = RoomFollowItemBinding.bind(activity.layoutInflater.inflate(com.lanlatix.alrivio.R.layout.room_follow_item, null))
                RoomInfoComp(activity, binding).create()
                // The room's details arrive after the page is made, as in the room.
                ViewModelProvider(activity, ViewModelFactory())[RoomAttrViewModel::class.java].roomInfoData.value = RoomInfo().apply { ownerUid = 501L }
                // Polls until the button text equals the wanted text, or yields null after 20 s,
                // so assertEquals fails showing null on timeout.
                val button = { text: String -> awaitValue { binding.followButton.text.toString().takeIf { it == text } } }
                assertEquals("Following", button("Following"))
                // The owner is followed, so this tap must unfollow: the last body carries op 2 and
                // uid 501.
                binding.followButton.performClick()
                assertEquals("Follow", button("Follow"))
                assertTrue(requests.last(), requests.last().contains("\"op\":2") && requests.last().contains("\"uid\":501"))
            }
        } finally {
            // With no earlier service, the test proxy stays installed.
            before?.let { RoomSdkService.install(it) }
        }
    }
}

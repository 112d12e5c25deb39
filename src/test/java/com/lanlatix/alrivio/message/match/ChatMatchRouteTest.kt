/*
 * Swaps ChatMatchManager's HTTP service for a test one and checks the match flow: the first test
 * goes through a local HttpServer and the real Retrofit converter from the match page to the
 * opened chat, the others through LocalApi answers against ChatMatchViewModel's remaining count
 * and start result. The service sits in chatMatchHttpService$delegate, the backing field Kotlin
 * generates for a `by lazy` property, so reflection sets lazyOf(api) there. As chatMatchManager is
 * a shared instance, each test puts the original delegate back in finally.
 */
package com.lanlatix.alrivio.message.match

import android.os.Looper
import chatmatchhttp.ChatMatchHttpService
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.message.match.manager.ChatMatchManager
import com.lanlatix.alrivio.message.match.manager.chatMatchManager
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailActivity
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatMatchRouteTest {

    /** The match page starts a match, polls for its result and opens the chat with the partner found. */
    @Test
    fun `a match found opens the chat with the matched user`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server plays the match service.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Registers a handler for a path: it reads the request body as text, builds the JSON
        // answer from it, and writes it with status 200 and its exact byte length.
        fun answer(path: String, body: (String) -> String) = server.createContext(path) { exchange ->
            val bytes = body(exchange.requestBody.readBytes().decodeToString()).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        answer("/im/chatMatch/config") {
            """{"code":0,"data":{"matchTimeutSeconds":30,"matchQueryInterval":1,"matchChance":3,"entranceVisible":true}}"""
        }
        answer("/im/chatMatch/start") { """{"code":0,"data":{}}""" }
        answer("/im/chatMatch/result") { request ->
            val matchId = Gson().fromJson(request, Map::class.java)["matchId"].toString().toDouble().toLong()
            """{"code":0,"data":{"matchId":$matchId,"matchedUid":42,"matchedPhase":1}}"""
        }
        server.start()
        // Retrofit needs a base URL ending in '/'; the port is the one the server bound.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(ChatMatchHttpService::class.java)
        val apiField = ChatMatchManager::class.java.getDeclaredField("chatMatchHttpService\$delegate").apply { isAccessible = true }
        val manager = chatMatchManager
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            // Loads the match config from the local server into the manager before the page opens.
            runBlocking { manager.getMatchConfig() }
            // As the country room list's match entry opens it.
            Router.route(app, "/chat_match/match").navigate()
            val activity = Robolectric.buildActivity(ChatMatchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The chat may be started from the activity or from the application, so both queues
            // are checked.
            fun started() = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            var opened = started()
            val deadline = System.currentTimeMillis() + 10_000
            while (opened == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                // idleFor advances the main looper's clock by 500 ms so delayed poll steps fire,
                // while the sleep gives background calls time to finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                opened = started()
            }
            assertEquals(SessionDetailActivity::class.java.name, opened?.component?.className)
            // 42 is the matchedUid the result handler returns, so the chat must be opened for that
            // user.
            assertEquals(42L, opened!!.getLongExtra("extra_to_uid", 0L))
        } finally {
            apiField.set(manager, original)
            server.stop(0)
        }
    }

    /** A start refused for no chances left (NO_CHANCE_TO_MATCH) fails as such, and the shown count drops to 0 at once. */
    @Test
    fun `a match refused for no chances left sets the remaining count to 0`() {
        val apiField = ChatMatchManager::class.java.getDeclaredField("chatMatchHttpService\$delegate").apply { isAccessible = true }
        val manager = chatMatchManager
        val original = apiField.get(manager)
        val store = ViewModelStore()
        try {
            // LocalApi answers each service method by name; startMatch gets the failure string
            // this test expects to surface as ChatMatchNoChanceToMatch.
            apiField.set(manager, lazyOf(LocalApi.of(ChatMatchHttpService::class.java, mapOf(
                "getMatchConfig" to """{"matchTimeutSeconds":30,"matchQueryInterval":1,"matchChance":3,"entranceVisible":true}""",
                "startMatch" to "!927",
            ))))
            // NewInstanceFactory builds the view model with its no-arg constructor; the store owns
            // it, and store.clear() in finally clears it.
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ChatMatchViewModel::class.java]
            val counts = mutableListOf<Int>()
            // observeForever keeps the LiveData active without a lifecycle and records every count
            // posted.
            viewModel.getMatchTimesLiveData().observeForever { counts += it }
            // Triggers the config load; idleUntil waits for the first count, 3 from the config.
            viewModel.getRemainMatchTimes()
            LocalApi.idleUntil { counts.isNotEmpty() }
            var started: Resource<Any>? = null
            viewModel.startMatching().observeForever { started = it }
            // Both the start result and a second count arrive after the call returns, so the wait
            // covers both.
            LocalApi.idleUntil { started != null && counts.size > 1 }

            assertTrue((started as Resource.Failure).error is ChatMatchNoChanceToMatch)
            // 3 from the config, then 0 straight after the refusal rather than 3 minus one.
            assertEquals(listOf(3, 0), counts)
        } finally {
            store.clear()
            apiField.set(manager, original)
        }
    }

    /** A start the server takes uses one chance: the shown count drops by one. */
    @Test
    fun `a match started takes one from the remaining count`() {
        val apiField = ChatMatchManager::class.java.getDeclaredField("chatMatchHttpService\$delegate").apply { isAccessible = true }
        val manager = chatMatchManager
        val original = apiField.get(manager)
        val store = ViewModelStore()
        try {
            apiField.set(manager, lazyOf(LocalApi.of(ChatMatchHttpService::class.java, mapOf(
                "getMatchConfig" to """{"matchTimeutSeconds":30,"matchQueryInterval":1,"matchChance":3,"entranceVisible":true}""",
                "startMatch" to "{}",
            ))))
            // Same setup as the refusal case, except startMatch now answers with an empty success
            // body.
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ChatMatchViewModel::class.java]
            val counts = mutableListOf<Int>()
            viewModel.getMatchTimesLiveData().observeForever { counts += it }
            viewModel.getRemainMatchTimes()
            LocalApi.idleUntil { counts.isNotEmpty() }
            var started: Resource<Any>? = null
            viewModel.startMatching().observeForever { started = it }
            LocalApi.idleUntil { started != null && counts.size > 1 }

            assertTrue(started is Resource.Success)
            // 3 from the config, then 2 after one accepted start.
            assertEquals(listOf(3, 2), counts)
        } finally {
            store.clear()
            apiField.set(manager, original)
        }
    }
}

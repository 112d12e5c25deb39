/*
 * Builds NetworkService from a reflective NetworkConfig proxy and checks four paths. The first is
 * a socket call made with no connected socket. The second is Retrofit's protocol converter turning
 * a reply code into Failure or Success. The third is the reconnect after a socket fails
 * mid-connect, and the fourth a socket notify routed through a filter to its uri subscriber. Where
 * the service keeps its socket, client or state private, the tests set those fields by reflection.
 * They then post a marker task to the net thread and wait for it before asserting.
 */
package com.lanlatix.frame.network

import app.net.ApiResponse
import app.net.SocketMsg
import app.net.SocketMsgWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.util.runOnNetThread
import converter.ProtocolConverterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import socketcall.factory.SocketCallFactory
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest {

    /** A logged-out app config: no socket connects; errors carry the code they were made for. */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
        when (method.name) {
            "isLoggedIn" -> false
            "getGson" -> Gson()
            "createError" -> AppError(args[1] as String, args[0] as Int)
            "getBaseUrl" -> "https://api.example.test/"
            "getUid" -> 0L
            "handleServerCode", "reportWebSocketEvent" -> Unit
            else -> if (method.returnType == List::class.java) emptyList<Any>() else ""
        }
    } as NetworkConfig

    @Test
    fun `a socket call without a connected socket fails with the disconnect code`() {
        val service = NetworkService.create(config)
        val latch = CountDownLatch(1)
        var result: Resource<out String>? = null
        // A ROOM_INFO request for room 1 with an empty second map; the callback stores the result
        // and releases the latch.
        SocketCallFactory.create(service).newCall(SocketMsgWrapper(SocketMsg("ROOM_INFO", mapOf("room_id" to 1)), HashMap()))
            .enqueue { result = it; latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // createError builds AppError with the code it is given, so 1003 is the code the service
        // passed for a call with no socket.
        assertEquals(1003, ((result as Resource.Failure).error).serverCode)
    }

    @Test
    fun `an HTTP reply with a non-zero code becomes a Failure, code 0 a Success`() {
        NetworkService.create(config)
        // An anonymous TypeToken keeps the full generic type, so the factory is asked for exactly
        // Resource<ApiResponse<String>>.
        val type = object : TypeToken<Resource<ApiResponse<String>>>() {}.type
        val converter = ProtocolConverterFactory.create(Gson())
            .responseBodyConverter(type, emptyArray(), Retrofit.Builder().baseUrl("https://api.example.test/").build())
        // A non-zero code, 930 here, becomes a Failure whose error carries that code.
        val failed = converter.convert("""{"code":930,"message":"deleted"}""".toResponseBody()) as Resource.Failure
        assertEquals(930, failed.error.serverCode)
        // Code 0 becomes a Success holding the whole ApiResponse, whose data field is "hi".
        val ok = converter.convert("""{"code":0,"data":"hi"}""".toResponseBody()) as Resource.Success<*>
        assertEquals("hi", (ok.data as ApiResponse<*>).data)
    }

    @Test
    fun `a socket that fails while connecting is replaced by a new attempt that is left open`() {
        // Logged in and given a socket URL, so the service will connect; every other method goes
        // to the logged-out config, with an empty array when a method without arguments gets null
        // args.
        val loggedIn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
            when (method.name) {
                "isLoggedIn" -> true
                "getWebSocketUrl" -> "ws://api.example.test/ws"
                else -> method.invoke(config, *(args ?: emptyArray()))
            }
        } as NetworkConfig
        val service = NetworkService.create(loggedIn)
        val closed = mutableListOf<WebSocket>()
        // Each fake socket equals only itself and hashes by identity, so the old socket and a new
        // one stay distinct; close is recorded and other calls do nothing.
        fun socket() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSocket::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "socket"
                "close" -> closed.add(proxy as WebSocket)
                else -> null
            }
        } as WebSocket
        val opened = mutableListOf<WebSocket>()
        // Hands out fake sockets instead of opening connections, recording each one.
        val client = object : OkHttpClient() {
            override fun newWebSocket(request: Request, listener: WebSocketListener) = socket().also { opened.add(it) }
        }
        // Kotlin keeps a by-lazy property in a field suffixed "$delegate"; swapping in an
        // already-initialized lazyOf makes the service use this client.
        NetworkService::class.java.getDeclaredField("socketHttpClient\$delegate").apply { isAccessible = true }.set(service, lazyOf(client))
        val first = socket()
        // Puts the service in the state of waiting on the first socket to connect, then reports
        // that socket's failure.
        NetworkService::class.java.getDeclaredField("socket").apply { isAccessible = true }.set(service, first)
        NetworkService::class.java.getDeclaredField("connectState").apply { isAccessible = true }.set(service, ISocket.ConnectState.CONNECTING)
        service.onFailure(first, IOException("connection refused"), null)
        // Two round trips through the net thread, so work posted by onFailure, and work that work
        // posts in turn, gets to run before the checks.
        repeat(2) {
            val idle = CountDownLatch(1)
            runOnNetThread(Runnable { idle.countDown() })
            assertTrue(idle.await(5, TimeUnit.SECONDS))
        }
        // Exactly one replacement socket was opened, and it must not have been closed.
        assertEquals(1, opened.size)
        assertFalse("the new attempt is closed", closed.any { it === opened[0] })
    }

    /**
     * A data class, so the received value compares by its id.
     */
    data class Gift(val id: Int)

    @Test
    fun `a socket notify reaches the subscriber of its uri as parsed data, when its filter accepts it`() {
        val service = NetworkService.create(config)
        /**
         * Equal only to itself, so it matches the socket stored below and no other.
         */
        val webSocket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSocket::class.java)) { proxy, method, args ->
            if (method.name == "equals") proxy === args[0] else null
        } as WebSocket
        NetworkService::class.java.getDeclaredField("socket").apply { isAccessible = true }.set(service, webSocket)
        val received = CountDownLatch(1)
        var gift: Gift? = null
        /**
         * The filter rejects id 2, so only the gift with id 7 should reach onReceive.
         */
        service.subscribeNotify(object : UriSubscriber<Gift>() {
            override val uri = "GIFT_NOTIFY"
            override fun filter(data: Gift?) = data?.id != 2
            override fun onReceive(data: Gift) { gift = data; received.countDown() }
        })
        val subscribed = CountDownLatch(1)
        /**
         * A task posted after subscribeNotify, so the subscriber is in place before any message
         * arrives.
         */
        runOnNetThread(Runnable { subscribed.countDown() })
        assertTrue(subscribed.await(5, TimeUnit.SECONDS))
        /**
         * Two notifies for the same uri: the first is dropped by the filter, the second parsed
         * into Gift(7).
         */
        service.onMessage(webSocket, """{"uri":"GIFT_NOTIFY","seqid":1,"data":{"id":2}}""")
        service.onMessage(webSocket, """{"uri":"GIFT_NOTIFY","seqid":2,"data":{"id":7}}""")
        assertTrue(received.await(5, TimeUnit.SECONDS))
        assertEquals(Gift(7), gift)
    }
}

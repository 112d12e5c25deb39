/*
 * Follows a gift unlock message on the socket through GiftManager to a GiftView's showGiftPage
 * call, with no real server or socket. A local HttpServer answers the upgradable gift group
 * request, and a proxied NetworkConfig points a new NetworkService at it. A proxied WebSocket goes
 * into the service's socket field, and the App's lazy networkService is swapped for the test
 * service. The manager subscribes, and the test waits for the network thread. It then feeds the
 * notify to onMessage and idles the main looper until a page arrives. In finally, the App's
 * service is put back and the server stopped.
 */
package com.lanlatix.alrivio.gift.manager

import android.os.Looper
import com.google.gson.Gson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.util.runOnNetThread
import com.sun.net.httpserver.HttpServer
import gift.listener.GiftView
import okhttp3.WebSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The gift manager hears the app socket's gift notifies: an unlocked gift level reaches the gift panels. */
@RunWith(RobolectricTestRunner::class)
class GiftManagerSocketTest {

    /**
     * One gift of group 3 as JSON; only the id, the level and curConditionUnLock change between
     * gifts.
     */
    private fun gift(id: Int, level: Int, unlocked: Boolean) =
        """{"resourceId":$id,"level":$level,"interactionType":1,"giftGroupId":3,"status":1,"visibleInGiftPanel":1,"curConditionUnLock":$unlocked}"""

    @Test
    fun `a gift unlock notify on the socket puts the unlocked level of the upgradable gift on the panel`() {
        // The app's server is not here: a local server answers the user's upgradable gift group.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The group's answer has levels 1 and 2 unlocked and level 3 locked. So the highest
        // unlocked level is 2, which is gift 12.
        server.createContext("/config/getUserInteractionGiftByObjectId") { exchange ->
            val body = """{"code":0,"data":{"userInteractionGiftList":[${gift(11, 1, true)},${gift(12, 2, true)},${gift(13, 3, false)}]}}""".toByteArray()
            // The declared length equals the byte count of the body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The app's network service, on the local server and a socket that is open.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
            when (method.name) {
                "isLoggedIn" -> false
                "getGson" -> Gson()
                "createError" -> AppError(args[1] as String, args[0] as Int)
                "getBaseUrl" -> "http://localhost:${server.address.port}/"
                "getUid" -> 0L
                "handleServerCode", "reportWebSocketEvent", "onAppStart", "onAppStop" -> Unit
                else -> if (method.returnType == List::class.java) emptyList<Any>() else ""
            }
        } as NetworkConfig
        // The config reports not logged in, user id 0, a plain Gson and the local base URL.
        // Methods it names no case for get an empty list or an empty string, chosen by return
        // type.
        val network = NetworkService.create(config)
        // The socket proxy answers equals by identity and returns null for every other call.
        val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSocket::class.java)) { proxy, method, args ->
            if (method.name == "equals") proxy === args[0] else null
        } as WebSocket
        // The same proxy object is passed to onMessage below.
        NetworkService::class.java.getDeclaredField("socket").apply { isAccessible = true }.set(network, socket)
        val app = RuntimeEnvironment.getApplication() as App
        // App's networkService is a Kotlin lazy delegate. Its backing field gets lazyOf(network),
        // and the old value is kept for restoring.
        val appNetwork = App::class.java.getDeclaredField("networkService\$delegate").apply { isAccessible = true }
        val realNetwork = appNetwork.get(app)
        appNetwork.set(app, lazyOf(network))
        try {
            // Collects each list given to showGiftPage. A concurrent list lets the loop below read
            // it while pages are added.
            val pages = CopyOnWriteArrayList<List<GiftInfo>>()
            val manager = GiftManager()
            // The panel starts with group 3's level 1 gift, the one the notify is expected to
            // replace.
            manager.getGiftsList().add(Gson().fromJson(gift(11, 1, true), GiftInfo::class.java))
            // The listener proxy records showGiftPage and answers equals and hashCode by identity.
            // It returns null for anything else.
            manager.addListener(Proxy.newProxyInstance(GiftView::class.java.classLoader, arrayOf(GiftView::class.java)) { proxy, method, args ->
                when (method.name) {
                    "showGiftPage" -> pages.add(@Suppress("UNCHECKED_CAST") (args[0] as List<GiftInfo>)).let { null }
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> null
                }
            } as GiftView)
            manager.subscribeNotifies()
            // Subscribing happens on the network thread: let it pass first.
            val subscribed = CountDownLatch(1)
            // The latch counts down on the network thread, so waiting on it lets the subscribe
            // queued there go first.
            runOnNetThread(Runnable { subscribed.countDown() })
            assertTrue(subscribed.await(5, TimeUnit.SECONDS))

            // The notify names object 3, which is the gifts' group id, with type 1 and level 2.
            network.onMessage(socket, """{"uri":"URI_GIFT_UNLOCK_NOTIFY","seqid":1,"data":{"objectId":3,"type":1,"giftLevel":2}}""")
            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 seconds, idling the main looper each turn so work posted there
            // runs.
            while (pages.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            // The panel's level 1 gift of the group becomes the user's highest unlocked level.
            assertEquals(listOf(12L), pages.single().map { it.id })
        } finally {
            // Runs even when an assertion fails, so the App keeps its own network service
            // afterwards.
            appNetwork.set(app, realNetwork)
            server.stop(0)
        }
    }
}

/*
 * Tests how GiftManager handles room send-gift notifies and a send the server refuses. setUp gives
 * AAB the Robolectric application and puts online gift 9 in the manager's list. It also adds a
 * proxied GiftView that records each showGiftPreview notify in previews. The notify helper builds
 * a SendGiftNotify2 in combo "combo" with threshold 5 and a display count of three times the combo
 * count. The last test points the App's network service at a local server that answers code 518.
 * Afterwards it restores both the App's service and the process-wide one.
 */
package com.lanlatix.alrivio.gift.manager

import android.app.Application
import com.google.gson.Gson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.sun.net.httpserver.HttpServer
import gift.listener.GiftView
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Room send-gift notifies reach the gift views once each: own sends' echoes and stale combo steps are dropped. */
@RunWith(RobolectricTestRunner::class)
class GiftManagerTest {
    /**
     * JUnit makes a new instance for each test, so previews and manager start empty every time.
     */
    private val previews = mutableListOf<SendGiftNotify>()
    private val manager = GiftManager()

    @Before
    fun setUp() {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        // Gift 9 is listed and online; every notify below carries 9L.
        manager.getGiftsList().add(GiftInfo(id = 9, status = GiftStatus.ONLINE.status))
        manager.addListener(Proxy.newProxyInstance(GiftView::class.java.classLoader, arrayOf(GiftView::class.java)) { proxy, method, args ->
            when (method.name) {
                "showGiftPreview" -> previews.add(args[0] as SendGiftNotify).let { null }
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> null
            }
        } as GiftView)
    }

    /**
     * Only seqId, comboCount and the threshold vary. The 3 * comboCount argument shows up as
     * displayCount: 3 for a count of 1, 6 for 2, and 27 for 9.
     */
    private fun notify(seqId: Long, comboCount: Int, threshold: Int = 5) =
        SendGiftNotify2(seqId, 1L, listOf(2L), 9L, 3, "combo", comboCount, threshold, 3 * comboCount, 0)

    @Test
    fun `own send echo is dropped once and a combo step not newer than the last is dropped`() = runBlocking {
        // Marks seq 5 as this user's own send, so its first echo is expected to show nothing.
        manager.selfSendGiftSeqIds.add(5L)
        manager.handleSendGiftNotify(false, notify(5L, 1))
        assertEquals(0, previews.size)
        manager.handleSendGiftNotify(false, notify(6L, 1))
        // Seq 7 repeats combo count 1, which is not newer than seq 6's count, so it is dropped.
        manager.handleSendGiftNotify(false, notify(7L, 1))
        // The own-send mark for 5 was used up by the first echo, so this count of 2 shows, with
        // displayCount 6.
        manager.handleSendGiftNotify(false, notify(5L, 2))
        assertEquals(listOf(3, 6), previews.map { it.displayCount })
    }

    @Test
    fun `a combo jump over the threshold shows one preview with the whole run`() = runBlocking {
        manager.handleSendGiftNotify(false, notify(6L, 1))
        // Jumping from count 1 to 9 passes threshold 5. The test expects one preview of 27 (9 ×
        // 3), not one per step.
        manager.handleSendGiftNotify(false, notify(7L, 9))
        assertEquals(listOf(3, 27), previews.map { it.displayCount })
        // comboFlagMap is expected to hold the last combo count seen, keyed by combo name.
        assertEquals(9, manager.comboFlagMap["combo"])
    }

    @Test
    fun `a send the server refuses for too few coins (518) fails as not enough currency, which the panels end the combo on`() {
        // The app's server is not here: a local one refuses the send.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every /gift/send request gets HTTP 200 with code 518 in the body.
        server.createContext("/gift/send") { exchange ->
            val body = """{"code":518,"message":"","data":null}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication() as App
        val appNetwork = App::class.java.getDeclaredField("networkService\$delegate").apply { isAccessible = true }
        val realNetwork = appNetwork.get(app)
        // Kept because NetworkService.create below also replaces this process-wide service.
        val realInner = NetworkService.innerService
        // The app's network service on the local server (its error for a code the app names no case of).
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
            when (method.name) {
                "getGson" -> Gson()
                "createError" -> AppError(args[1] as String, args[0] as Int)
                "getBaseUrl" -> "http://localhost:${server.address.port}/"
                "isLoggedIn" -> false
                "getUid" -> 0L
                "handleServerCode", "reportWebSocketEvent", "onAppStart", "onAppStop" -> Unit
                else -> if (method.returnType == List::class.java) emptyList<Any>() else ""
            }
        } as NetworkConfig
        // The App's lazy networkService now returns a service pointed at the local server.
        appNetwork.set(app, lazyOf(NetworkService.create(config)))
        try {
            // Sends the one listed gift to id 2. The result must be a Failure whose error is
            // CurrencyNotSufficientError.
            val rsp = runBlocking { manager.queryGiftResult(GiftComboData(setOf(2L), manager.getGiftsList().single(), 1, 0)) }
            assertTrue("$rsp", (rsp as Resource.Failure).error is CurrencyNotSufficientError)
        } finally {
            appNetwork.set(app, realNetwork)
            // NetworkService.create made the test's service the process-wide one too
            NetworkService.innerService = realInner
            server.stop(0)
        }
    }
}

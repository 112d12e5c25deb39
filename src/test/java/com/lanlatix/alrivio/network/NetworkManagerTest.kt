/*
 * Tests the app's connection keeper and its logout handling under Robolectric. The first test
 * swaps the network service's private config for a proxy that reports signed out and counts
 * CONNECT socket events, and it installs an account service that claims a signed-in user. It then
 * turns the active network from no capabilities to internet and expects exactly one new connect.
 * Everything it swaps is put back in a finally block. The second test stores an email bind state,
 * signals logout and waits for the stored string to be emptied.
 */
package com.lanlatix.alrivio.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.set.SettingPref
import com.lanlatix.alrivio.testService
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.stat.WebSocketEventType
import com.lanlatix.frame.network.util.runOnNetThread
import event.WebSocketEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The app's connection keeper (NetworkManager) for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    @Test
    fun `when the network comes back the signed-in user's socket is connected again`() {
        val app = App.instance
        val service = app.networkService
        // The app's start (InitOther) connects once, signed out: let it have run first.
        LocalApi.idleUntil { "REPORT_USERLOG" in service.notifyMap.keys }
        val flushed = CountDownLatch(1)
        // Running a task on the network thread and waiting for it shows that everything the app's
        // start queued there earlier has run, so that start's connect is not counted below.
        runOnNetThread(Runnable { flushed.countDown() })
        assertTrue(flushed.await(5, TimeUnit.SECONDS))
        // Each connect the socket service starts reports a CONNECT event; the socket itself stays shut (its config
        // says signed out), so nothing leaves the machine.
        val connects = AtomicInteger()
        val configField = NetworkService::class.java.getDeclaredField("config").apply { isAccessible = true }
        val config = configField.get(service) as NetworkConfig
        // Each method other than the two named is forwarded to the saved real config with its
        // arguments; Unit is the result for the void reportWebSocketEvent.
        configField.set(service, Proxy.newProxyInstance(NetworkConfig::class.java.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
            when (method.name) {
                "isLoggedIn" -> false
                "reportWebSocketEvent" -> { if ((args!![0] as WebSocketEvent).what == WebSocketEventType.CONNECT.type) connects.incrementAndGet(); Unit }
                else -> method.invoke(config, *(args ?: emptyArray()))
            }
        })
        val inert = AccountModule.createService()
        // Delegation keeps the inert service's behaviour for every member except the two
        // overrides, so only the signed-in answer changes.
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val manager = NetworkManager()
        try {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetwork
            // The active network starts with no capabilities, so init runs against an offline
            // network; the first connect it causes is awaited and stored as the baseline.
            shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
            manager.init(app)
            LocalApi.idleUntil { connects.get() >= 1 }
            val before = connects.get()

            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(network, online)
            LocalApi.idleUntil { connects.get() > before }
            // Exactly one more connect is expected, so going online must trigger a single
            // reconnect and not several.
            assertEquals(before + 1, connects.get())
        } finally {
            // The finally block runs even when an assert fails, because the app, its network
            // service and the account module are shared with later tests.
            manager.onVerifyFailed()
            AccountModule.testService = inert
            configField.set(service, config)
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun `signing out forgets the account's email bind state`() {
        // The email bind page reads this state before asking the server; the next account must not see it.
        SettingPref.emailStr = """{"email":"lina@example.com","bind":true}"""
        loginManager.notifyLogout()
        LocalApi.idleUntil { SettingPref.emailStr.isEmpty() }
        assertEquals("", SettingPref.emailStr)
    }
}

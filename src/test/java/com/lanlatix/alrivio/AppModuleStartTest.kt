package com.lanlatix.alrivio

import com.google.gson.Gson
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.message.datasource.MessageNotify
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.network.util.runOnNetThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppModuleStartTest {
    @Test
    fun `the app's start starts the medal module, which then listens for medal achieve notifies`() {
        // Subscriptions are made on the net thread: wait until what the start queued there has run.
        val subscribed = CountDownLatch(1)
        runOnNetThread(Runnable { subscribed.countDown() })
        assertTrue(subscribed.await(5, TimeUnit.SECONDS))
        val uris = App.instance.networkService.notifyMap.keys
        // InitModules -> MedalModule.init -> MedalServiceImpl.init -> medalManager.prepare.
        assertTrue("URI_MEDAL_ACHIEVE_NOTIFY" in uris)
    }

    @Test
    fun `the app's start has the log service listen for the server's log report requests`() {
        // InitOther (a start task not waited for) -> logService.registerReportListener, subscribed on the net thread:
        // a REPORT_USERLOG notify uploads the asked logs.
        LocalApi.idleUntil { "REPORT_USERLOG" in App.instance.networkService.notifyMap.keys }
        assertTrue("REPORT_USERLOG" in App.instance.networkService.notifyMap.keys)
    }

    @Test
    fun `a login has the message module sync, so a private message notify reaches its session`() {
        // Logout's MessageModule.release: the message manager stops listening until something syncs it.
        loginManager.logout(false)
        AccountModule.onLoginSuccess()
        val subscribers = { App.instance.networkService.notifyMap["URI_NEW_MESSAGE_NOTIFY"]?.toList().orEmpty() }
        LocalApi.idleUntil { subscribers().isNotEmpty() }
        val notify = Gson().fromJson("""{"seqId": 3, "newSessionInfo": {"sessionId": "7_9", "uids": [7, 9], "sessionMessageReadOffset": 0,
            "sessionOfficial1V1ReadOffset": 0, "latestSessionMessageInfo": {"msgId": 2}}}""", MessageNotify::class.java)
        @Suppress("UNCHECKED_CAST")
        subscribers().forEach { (it as UriSubscriber<MessageNotify>).onReceive(notify) }
        assertEquals(2, messageManager.findSession(9L)?.unreadCount)
        loginManager.logout(false)
    }

    @Test
    fun `a login makes the call match manager, which takes match orders once made`() {
        loginManager.logout(false)
        AccountModule.onLoginSuccess()
        // A `by lazy` singleton that subscribes MATCH_ORDER_NOTIFY when made (on the App of the test that makes it
        // first: so it is looked at here as made, not in this App's notify map).
        val made = { file: String, name: String -> (Class.forName("com.lanlatix.alrivio.$file")
            .getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).isInitialized() }
        assertTrue(made("call.match.manager.CallMatchManagerKt", "callMatchManager"))
        loginManager.logout(false)
    }
}

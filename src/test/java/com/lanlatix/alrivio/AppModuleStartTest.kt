package com.lanlatix.alrivio

import com.lanlatix.frame.network.util.runOnNetThread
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
}

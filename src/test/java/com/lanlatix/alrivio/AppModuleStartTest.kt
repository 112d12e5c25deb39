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
}

package com.lanlatix.alrivio.wallet.pay

import android.os.Looper
import com.lanlatix.alrivio.module.wallet.data.PayChannelSetupError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun `without the Play Store the channel does not set up, so nothing can be bought`() {
        val billing = GoogleBilling()
        val result = GlobalScope.async(Dispatchers.IO) { billing.consumeOrder() }
        val end = System.currentTimeMillis() + 60_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("setup did not answer", result.isCompleted)
        val ret = result.getCompleted()
        assertTrue("$ret", ret is Resource.Failure && ret.error is PayChannelSetupError)
    }
}

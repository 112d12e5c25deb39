/*
 * Drives GoogleBilling's suspend calls end to end: connecting through consumeOrder, listing
 * products, a purchase with no queued payment that comes back as cancelled, and a queued paid
 * purchase. The paid purchase can be verified by its token once and is then gone from
 * fetchProducts. Every call goes through await, which keeps the main looper running while the call
 * waits.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {

    /**
     * The block runs on IO while this thread idles the main looper every 10 ms, so billing
     * callbacks posted there can arrive. Waiting stops after 60 s. getCompleted rethrows the
     * block's exception if it failed.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.currentTimeMillis() + 60_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", result.isCompleted)
        return result.getCompleted()
    }

    @Test
    fun `the channel sets up and lists the asked products, and a purchase comes back cancelled and unpaid`() {
        val billing = GoogleBilling()
        // consumeOrder is the first call and must succeed before products are queried.
        assertTrue(await { billing.consumeOrder() } is Resource.Success)
        val products = (await { billing.queryPurchases(listOf("coins_100")) } as Resource.Success).data
        assertEquals(listOf("coins_100"), products.map { it.sku })
        assertTrue(products[0].price > 0)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val paid = await { billing.startPay(activity, products[0]) }
        // USER_CANCELED is the app's 1007 ("cancelled" toast), with no purchase to verify.
        assertEquals(1007, paid.resCode)
        assertTrue(paid.purchaseInfo?.purchases.isNullOrEmpty())
    }

    @Test
    fun `a paid purchase is handed on as purchased and can be consumed once`() {
        val billing = GoogleBilling()
        await { billing.consumeOrder() }
        val product = (await { billing.queryPurchases(listOf("coins_100")) } as Resource.Success).data[0]
        // payNext gives the next startPay this purchase, whose JSON purchaseState 0 the test
        // expects isPurchased to read as paid.
        BillingClient.payNext(Purchase("""{"orderId":"GPA.7","productId":"coins_100","purchaseState":0,"purchaseToken":"tok7"}""", "sig"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = await { billing.startPay(activity, product) }
        assertEquals(0, result.resCode)
        val purchase = result.purchaseInfo!!.purchases.single()
        assertTrue(purchase.isPurchased)
        assertEquals("GPA.7", purchase.orderId)
        // Verifying token tok7 succeeds once. The second try fails, and fetchProducts then lists
        // no purchase, so the token was used up by the first verification.
        assertTrue(await { billing.verifyOrder("tok7") } is Resource.Success)
        assertTrue(await { billing.verifyOrder("tok7") } is Resource.Failure)
        assertNull((await { billing.fetchProducts() } as Resource.Success).data.purchases.firstOrNull())
    }
}

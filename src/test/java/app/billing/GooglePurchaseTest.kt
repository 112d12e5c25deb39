/*
 * Checks GooglePurchase and GoogleSkuInfo, which wrap Play Billing Purchase and SkuDetails objects
 * built here from JSON and expose purchase state, order, product and token, and the sku, price
 * micros and currency.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GooglePurchaseTest {

    /**
     * Only purchaseState varies between purchases, while orderId, productId and purchaseToken
     * surface through the wrapper as orderId, skuId and purchaseToken.
     */
    private fun purchase(state: Int) = GooglePurchase(
        Purchase(
            """{"orderId":"GPA.1","packageName":"p","productId":"coins_100","purchaseTime":1,"purchaseState":$state,"purchaseToken":"tok"}""",
            "sig"
        )
    )

    @Test
    fun `a pending purchase is not taken as paid`() {
        val pending = purchase(4)
        assertTrue(pending.isPending)
        assertFalse(pending.isPurchased)
    }

    @Test
    fun `a completed purchase gives the order, product and token the order check sends`() {
        val paid = purchase(0)
        assertTrue(paid.isPurchased)
        assertFalse(paid.isPending)
        assertEquals("GPA.1", paid.orderId)
        assertEquals("coins_100", paid.skuId)
        assertEquals("tok", paid.purchaseToken)
    }

    @Test
    fun `legacy sku details give sku, micros and currency, and none give nothing`() {
        val info = GoogleSkuInfo(
            skuDetailsOld = SkuDetails(
                """{"productId":"coins_100","type":"inapp","price":"${'$'}1.99","price_amount_micros":1990000,"price_currency_code":"USD"}"""
            )
        )
        assertEquals("coins_100", info.sku)
        // price is the micros value 1990000 as a Long, not the formatted price string.
        assertEquals(1990000L, info.price)
        assertEquals("USD", info.currency)
        // Without sku details, sku is an empty string and price is 0.
        val empty = GoogleSkuInfo()
        assertEquals("", empty.sku)
        assertEquals(0L, empty.price)
    }
}

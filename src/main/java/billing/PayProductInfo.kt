package billing

import com.lanlatix.alrivio.module.wallet.data.PayChannel

/**
 * A product as the store of one pay channel returns it (app.billing.GoogleSkuInfo for Google Play).
 * PayManager reads it as sku, price (micros), currency and channel.
 */
interface PayProductInfo {
    val payChannel: PayChannel
    val currencyCode: String
    val priceAmountMicros: Long
    val productId2: String

    val sku: String
        get() = productId2

    val price: Long
        get() = priceAmountMicros

    val currency: String
        get() = currencyCode

    val channel: PayChannel
        get() = payChannel
}

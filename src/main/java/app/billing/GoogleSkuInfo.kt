/*
 * Adapts Google Play product data to PayProductInfo. It accepts either a ProductDetails or a
 * legacy SkuDetails, and the pay channel defaults to Google.
 */
package app.billing

import billing.PayProductInfo
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

data class GoogleSkuInfo(
    override val payChannel: PayChannel = PayChannel.Google,
    val skuDetails: ProductDetails? = null,
    val skuDetailsOld: SkuDetails? = null,
) : PayProductInfo {

    override val currencyCode: String
        get() = when {
            // ProductDetails wins when both are set. A product without one-time offer details
            // gives an empty currency code.
            skuDetails != null -> {
                skuDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            }
            skuDetailsOld != null -> {
                skuDetailsOld.priceCurrencyCode
            }
            else -> ""
        }

    override val priceAmountMicros: Long
        get() = when {
            // This uses the same precedence as currencyCode. Missing offer details, or no details
            // at all, give 0 micros.
            skuDetails != null -> {
                skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
            }
            skuDetailsOld != null -> {
                skuDetailsOld.priceAmountMicros
            }
            else -> 0
        }

    override val productId2: String
        get() = when {
            skuDetails != null -> {
                skuDetails.productId
            }
            // Falls back to the legacy sku, then to an empty string when neither detail object is
            // set.
            skuDetailsOld != null -> {
                skuDetailsOld.sku
            }
            else -> ""
        }
}

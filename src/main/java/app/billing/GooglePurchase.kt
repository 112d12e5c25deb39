package app.billing

import billing.PurchaseInfo
import com.android.billingclient.api.Purchase

data class GooglePurchase(val purchase: Purchase) : PurchaseInfo {

    /**
     * Payload, currency and price text are not read from the purchase and are always empty
     * strings.
     */
    override val developerPayload: String
        get() = ""

    override val isAutoRenewing: Boolean
        get() = purchase.isAutoRenewing

    // purchase state 2: pending
    override val isPending: Boolean
        get() = purchase.purchaseState == 2

    // purchase state 1: purchased
    override val isPurchased: Boolean
        get() = purchase.purchaseState == 1

    override val currencyCode: String
        get() = ""

    /**
     * Only the first product is reported; an empty product list gives an empty string.
     */
    override val firstProductId: String
        get() = purchase.products.firstOrNull().orEmpty()

    /**
     * A null order id becomes an empty string.
     */
    override val orderId: String
        get() = purchase.orderId.orEmpty()

    override val priceText: String
        get() = ""

    override val purchaseToken2: String
        get() = purchase.purchaseToken

    override val purchaseData: String
        get() = purchase.originalJson

    override val purchaseDataSignature: String
        get() = purchase.signature

    /** The server acknowledges a purchase once it has credited it. */
    override val isConsumable: Boolean
        get() = purchase.isAcknowledged

    /** Google Play signs the purchase data with RSA over SHA-1. */
    override val signatureAlgorithm: String
        get() = "SHA1withRSA"

}

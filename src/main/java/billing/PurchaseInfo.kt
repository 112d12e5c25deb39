package billing

/**
 * One store purchase as the pay flow reads it (app.billing.GooglePurchase for Google Play).
 * PayManager reads the token and the product id as purchaseToken and skuId.
 */
interface PurchaseInfo {
    val developerPayload: String
    val isAutoRenewing: Boolean
    val isPending: Boolean
    val isPurchased: Boolean
    val currencyCode: String
    val firstProductId: String
    val orderId: String
    val priceText: String
    val purchaseToken2: String

    val purchaseToken: String
        get() = purchaseToken2

    val skuId: String
        get() = firstProductId

    /** The store's signed purchase record and its signature, which the server verifies. */
    val purchaseData: String
    val purchaseDataSignature: String
    val signatureAlgorithm: String

    /** The server has already credited this purchase: it only needs consuming. */
    val isConsumable: Boolean
}

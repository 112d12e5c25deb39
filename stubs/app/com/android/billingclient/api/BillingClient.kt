// Stand-in for Google Play Billing (com.android.billingclient, a billing service: the served library binds to a Play
// Store app, which is not here). Only the members the app's GoogleBilling, GooglePurchase and GoogleSkuInfo call. It
// connects, answers each asked product with one plain price of its own (USD 0.99) and answers every purchase unpaid
// (user cancelled); only a test's own call (BillingClient.payNext) makes the next purchase answer paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

private const val PRICE_MICROS = 990_000L
private const val CURRENCY = "USD"

class BillingResult(val responseCode: Int)

fun interface PurchasesUpdatedListener { fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) }
fun interface ProductDetailsResponseListener { fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) }
fun interface SkuDetailsResponseListener { fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) }
fun interface PurchasesResponseListener { fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) }
fun interface ConsumeResponseListener { fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) }

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val FEATURE_NOT_SUPPORTED = -2
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object FeatureType { const val PRODUCT_DETAILS = "fff" }
    object ProductType { const val INAPP = "inapp" }
    object SkuType { const val INAPP = "inapp" }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    var isReady = false
        private set

    /**
     * Reports OK at once, on the calling thread and before startConnection returns, while the
     * library binds to the Play Store and answers later. This stub never calls
     * onBillingServiceDisconnected.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /**
     * Only PRODUCT_DETAILS is supported here; every other feature answers FEATURE_NOT_SUPPORTED,
     * whatever the device would report.
     */
    fun isFeatureSupported(feature: String) =
        BillingResult(if (feature == FeatureType.PRODUCT_DETAILS) BillingResponseCode.OK else BillingResponseCode.FEATURE_NOT_SUPPORTED)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), params.products.map { ProductDetails(it.productId) }.toMutableList())
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady) return listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), params.skus.map {
            SkuDetails(JSONObject().put("productId", it).put("price_amount_micros", PRICE_MICROS).put("price_currency_code", CURRENCY).toString())
        }.toMutableList())
    }

    /** Answers the purchase through the listener: unpaid (user cancelled), unless a test called [payNext]. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        // The paid answer is whatever payNext set, not checked against the product in params. The
        // listener runs before this returns, unlike the library, which answers after the purchase
        // screen closes.
        val paid = nextPaid
        nextPaid = null
        if (paid == null) {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        } else {
            owned[paid.purchaseToken] = paid
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(paid))
        }
        return BillingResult(BillingResponseCode.OK)
    }

    /**
     * Does not check isReady and ignores productType, returning every purchase in the companion's
     * owned map, which is shared by all clients. The library answers SERVICE_DISCONNECTED when not
     * connected and filters by type.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned.values.toMutableList())

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(
            BillingResult(if (owned.remove(params.purchaseToken) != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED),
            params.purchaseToken
        )

    companion object {
        private var nextPaid: Purchase? = null
        private val owned = LinkedHashMap<String, Purchase>()

        fun newBuilder(context: Context) = Builder()

        /** For tests only: the next billing flow answers paid with [purchase], which stays owned until consumed. */
        fun payNext(purchase: Purchase) { nextPaid = purchase }
    }
}

class ProductDetails internal constructor(val productId: String) {
    class OneTimePurchaseOfferDetails internal constructor(val priceAmountMicros: Long, val priceCurrencyCode: String)
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = OneTimePurchaseOfferDetails(PRICE_MICROS, CURRENCY)
}

class SkuDetails(originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
}

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })
    /** 1 purchased, 2 pending (the JSON's 4), 0 unspecified (the JSON's 2), as the library reads it. */
    val purchaseState: Int get() = when (json.optInt("purchaseState", 1)) { 4 -> 2; 2 -> 0; else -> 1 }
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")
}

class QueryProductDetailsParams private constructor(val products: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            /**
             * Builds with an empty id or type when none was set, while the library's builder
             * throws for a missing one.
             */
            fun build() = Product(id, type)
        }
        companion object { fun newBuilder() = Builder() }
    }
    class Builder internal constructor() {
        private var list = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        fun build() = QueryProductDetailsParams(list)
    }
    companion object { fun newBuilder() = Builder() }
}

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus = listOf<String>()
        private var type = ""
        fun setSkusList(skusList: List<String>) = apply { skus = skusList }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }
    companion object { fun newBuilder() = Builder() }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }
    companion object { fun newBuilder() = Builder() }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }
    companion object { fun newBuilder() = Builder() }
}

class BillingFlowParams private constructor(val productDetailsParams: List<ProductDetailsParams>, val skuDetails: SkuDetails?) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun build() = ProductDetailsParams(requireNotNull(details))
        }
        companion object { fun newBuilder() = Builder() }
    }
    class Builder internal constructor() {
        private var list = listOf<ProductDetailsParams>()
        private var sku: SkuDetails? = null
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = apply { list = productDetailsParamsList }
        fun setSkuDetails(skuDetails: SkuDetails) = apply { sku = skuDetails }
        fun build() = BillingFlowParams(list, sku)
    }
    companion object { fun newBuilder() = Builder() }
}

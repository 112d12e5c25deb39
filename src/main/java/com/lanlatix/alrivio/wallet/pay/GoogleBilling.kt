/*
 * Implements the app's payment channel on the Google Play Billing client: connecting, querying
 * in-app products, launching a purchase, listing owned purchases and consuming a purchase by
 * token. Each suspending method wraps one asynchronous client call in suspendCancellableCoroutine
 * and resumes with a Resource, turning non-OK response codes into app codes through
 * toPayResultCode. consumeOrder is the only method that calls startConnection; the other methods
 * use the client in whatever state it is in. Purchase outcomes go from the client listener through
 * purchaseChannel to whichever startPay call is waiting. queryPurchases and startPay choose
 * between the ProductDetails path and the legacy SkuDetails path with the same feature check.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import billing.PayProductInfo
import billing.PurchaseDetail
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.module.wallet.data.PayChannelSetupError
import com.lanlatix.alrivio.wallet.data.SkuQueryError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import app.billing.GooglePurchase
import app.billing.GoogleSkuInfo
import app.billing.PurchaseResult
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

/**
 * PayChannelService backed by the Google Play Billing client. Purchase results arrive through the
 * client listener and are handed to startPay through purchaseChannel.
 */
class GoogleBilling : BaseFrame<BaseView>(), PayChannelService {

    /**
     * The client is built once per instance on the application context. The listener lambda reads
     * purchaseChannel only when it is invoked, not while the property initializers run, so
     * declaring the channel below the client still works.
     */
    private val billingClient = BillingClient.newBuilder(AppUtil.getApplication())
        .enablePendingPurchases()
        // Register a callback for purchase events.
        .setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            // Purchase flow completed.
            val detail = PurchaseDetail(PayChannel.Google, purchases?.map { GooglePurchase(it) } ?: emptyList())
            // Example: a USER_CANCELED callback with null purchases sends PurchaseResult(1007,
            // ...) whose detail holds an empty list, so receivers never get a null purchase list.
            purchaseChannel.trySend(PurchaseResult(billingResult.responseCode.toPayResultCode(), detail))
        }
        .build()

    /**
     * Unbounded so the listener's trySend is never refused for lack of space. Results queue in
     * arrival order, and each startPay call takes the oldest one.
     */
    private val purchaseChannel = Channel<PurchaseResult>(capacity = Channel.UNLIMITED)

    // Maps a billing library response code to the app's pay result code; unknown codes pass through.
    private fun Int.toPayResultCode() = when(this) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> 1002
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> 1014
        BillingClient.BillingResponseCode.OK -> 0
        BillingClient.BillingResponseCode.USER_CANCELED -> 1007
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> 1015
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> 1016
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> 1017
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> 1018
        BillingClient.BillingResponseCode.ERROR -> 1019
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> 1020
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> 1021
        BillingClient.BillingResponseCode.NETWORK_ERROR -> 1022
        else -> this
    }

    /**
     * Resumes with Success at once if the client is already ready, otherwise when setup finishes
     * with OK. A non-OK setup gives a PayChannelSetupError with the mapped code, and a disconnect
     * gives code 1001.
     */
    override suspend fun consumeOrder(): Resource<Any> = withContext(coroutineContext) {
        suspendCancellableCoroutine { cont ->
            if (billingClient.isReady && cont.isActive) {
                cont.resume(Resource.Success(Any()))
            }

            // startConnection is called even when the client was already ready. After the first
            // resume, the isActive checks make any later callback do nothing.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (cont.isActive) {
                            cont.resume(Resource.Success(Any()))
                        }
                    } else {
                        if (cont.isActive) {
                            // Example: BILLING_UNAVAILABLE becomes
                            // Failure(PayChannelSetupError(1016)).
                            cont.resume(Resource.Failure(PayChannelSetupError(billingResult.responseCode.toPayResultCode())))
                        }
                    }
                }
                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) {
                        cont.resume(Resource.Failure(PayChannelSetupError(1001)))
                    }
                }
            })
        }
    }

    override suspend fun queryPurchases(skuIdList: List<String>): Resource<List<PayProductInfo>> = withContext(coroutineContext) {
        // If PRODUCT_DETAILS is supported, the ProductDetails API is used; otherwise the legacy
        // SkuDetails API. startPay makes the same check and reads the matching field of
        // GoogleSkuInfo, so products must come from this query.
        val useGoogleSku = isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        // Both branches resume exactly once from the client callback: Failure(SkuQueryError(mapped
        // code)) for any non-OK code, otherwise Success with one GoogleSkuInfo per returned
        // product.
        suspendCancellableCoroutine { cont ->
            if (useGoogleSku) {
                // Every requested id is queried as an in-app product type, so subscription ids
                // cannot be resolved through this path.
                val productList = skuIdList.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

                // The early return stops a failed query from also resuming with a Success list.
                billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetails ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        if (cont.isActive) {
                            cont.resume(Resource.Failure(SkuQueryError(billingResult.responseCode.toPayResultCode())))
                        }
                        return@queryProductDetailsAsync
                    }

                    val infoList = productDetails.map {
                        // Only the skuDetails field is filled, and this is the field startPay
                        // reads when PRODUCT_DETAILS is supported.
                        GoogleSkuInfo(skuDetails = it)
                    }
                    if (cont.isActive) {
                        cont.resume(Resource.Success(infoList))
                    }
                }
            } else {
                val previousPurchases = SkuDetailsParams.newBuilder()
                    .setSkusList(skuIdList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                billingClient.querySkuDetailsAsync(previousPurchases) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        if (cont.isActive) {
                            cont.resume(Resource.Failure(SkuQueryError(billingResult.responseCode.toPayResultCode())))
                        }
                        return@querySkuDetailsAsync
                    }
                    // A null legacy list counts as a successful query with no products, not as a
                    // failure.
                    val infoList = skuDetailsList?.map {
                        GoogleSkuInfo(skuDetailsOld = it)
                    } ?: emptyList()
                    if (cont.isActive) {
                        cont.resume(Resource.Success(infoList))
                    }
                }
            }
        }
    }

    /**
     * The product must be a GoogleSkuInfo whose field matches the current feature check. Otherwise
     * the method returns PurchaseResult(1003, null) without launching a flow.
     */
    override suspend fun startPay(activity: Activity, product: PayProductInfo): PurchaseResult {
        val useGoogleSku = isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (useGoogleSku) {
            val billingDetails = (product as? GoogleSkuInfo)?.skuDetails
            // Example: a product from a legacy query that is passed in after PRODUCT_DETAILS
            // reports OK has a null skuDetails, so the method returns 1003 here.
            val productDetails = if (billingDetails == null) {
                return PurchaseResult(1003, null)
            } else billingDetails
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetails)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            billingClient.launchBillingFlow(activity, billingFlowParams)
            // Suspends until the listener sends a result. The oldest queued result is returned,
            // and nothing ties it to this product, so a result that no caller took earlier is
            // handed to this call first.
            return purchaseChannel.receive()
        } else {
            val legacyDetails = (product as? GoogleSkuInfo)?.skuDetailsOld
            val skuDetails = if (legacyDetails == null) {
                return PurchaseResult(1003, null)
            } else legacyDetails
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            billingClient.launchBillingFlow(activity, billingFlowParams)
            // The legacy path waits on the same channel, so both paths share one queue of listener
            // results.
            return purchaseChannel.receive()
        }
    }

    /**
     * A synchronous client query. Only an OK response counts as supported; any other code, such as
     * one returned while the client is not connected, gives false.
     */
    private suspend fun isFeatureSupported(feature: String) = withContext(coroutineContext) {
        val billingResult = billingClient.isFeatureSupported(feature)
        billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Lists the purchases the client reports for the in-app product type and wraps each as a
     * GooglePurchase under the Google channel.
     */
    override suspend fun fetchProducts(): Resource<PurchaseDetail> = withContext(coroutineContext) {
        suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            // The callback's list is non-null in this signature, so an OK result with no purchases
            // becomes Success with an empty list.
            billingClient.queryPurchasesAsync(params) { purchasesResult: BillingResult, purchasesList: MutableList<Purchase> ->
                if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val data = PurchaseDetail(PayChannel.Google, purchasesList.map { GooglePurchase(it) })
                    if (cont.isActive) {
                        cont.resume(Resource.Success(data))
                    }
                } else {
                    if (cont.isActive) {
                        // A non-OK query fails with a DownloadError that carries the mapped code,
                        // not a SkuQueryError.
                        cont.resume(Resource.Failure(DownloadError(code = purchasesResult.responseCode.toPayResultCode())))
                    }
                }
            }
        }
    }

    /**
     * Consumes the purchase identified by token. Success carries Unit; a non-OK response becomes a
     * DownloadError with the mapped code.
     */
    override suspend fun verifyOrder(token: String): Resource<Any> = withContext(coroutineContext) {
        // Resumes once from the consume callback. Cancelling the caller leaves the consume request
        // running, and only the resume is skipped.
        suspendCancellableCoroutine { cont ->
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()

            // The purchase token returned by the callback is ignored. Success is decided only by
            // an OK response code.
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (cont.isActive) {
                        cont.resume(Resource.Success(Unit))
                    }
                } else {
                    if (cont.isActive) {
                        cont.resume(Resource.Failure(DownloadError(code = billingResult.responseCode.toPayResultCode())))
                    }
                }
            }
        }
    }
}

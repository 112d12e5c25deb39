/*
 * Runs in-app purchases for the Google channel. It loads the server recharge list, merges it with
 * the channel's per-sku price details, creates a server order and starts the channel payment, then
 * verifies the purchase with the server and consumes it through the channel. Results travel as
 * Resource values, and most steps report a PayStatEvent with a result and a numeric code; source 0
 * marks a purchase the user started and 1 marks the background pass. fetchRechargeList fills
 * productList, and the background pass started by release() reads it to match leftover purchases
 * by skuId. formattedPrice caches the cheapest coin price, and reportedOrderIdSet keeps each
 * reported external order id.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.module.wallet.data.PayChannelUnKnowError
import com.lanlatix.alrivio.module.wallet.data.PayError
import com.lanlatix.alrivio.module.wallet.data.ProductConfigChannel
import com.lanlatix.alrivio.module.wallet.data.ProductType
import com.lanlatix.alrivio.wallet.data.RechargeListEmptyError
import com.lanlatix.alrivio.stat.standard.StandardStatReporter as StandardStat
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.stat.toChannelStatType
import com.lanlatix.alrivio.wallet.stat.toStatType
import walletapi.WalletHttpService
import app.log.Logger
import billing.ProductInfo
import billing.PurchaseInfo
import billing.PayProductInfo
import billing.VerifyOrderReq
import billing.CreateOrderReq
import billing.RechargeListReq
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.DownloadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds one channel handler, the wallet HTTP service and three cached values, and is created
 * through the lazy payManager at the end of the file.
 */
class PayManager : PayManager2 {
    /**
     * Built on first use. getChannelHandler returns this same instance on every call, so fetch,
     * pay and the pending-purchase pass share its state.
     */
    private val googleBilling by lazy {
        GoogleBilling()
    }
    /**
     * Created on first use from the app's network service.
     */
    private val walletHttpService by lazy {
        App.instance.networkService.create(WalletHttpService::class.java)
    }
    /**
     * Filled by fetchRechargeList and read by the pending-purchase pass to match purchases by skuId.
     */
    private var productList: List<ProductInfo>? = null
    /**
     * Cached result of fetchToken. Once set, every later call returns it and nothing clears it, so
     * later price changes in the recharge list do not reach it.
     */
    private var formattedPrice: String? = null

    // External order ids that were already reported, so each purchase is reported once
    private val reportedOrderIdSet by lazy { MutableStateFlow<Set<String>>(emptySet()) }

    /**
     * Returns the cheapest coin product price as text. If no list is loaded yet, it runs
     * consumeOrder and then fetchRechargeList, and returns either Failure unchanged. Example: coin
     * prices 499 and 99 in USD give 99 / 100 = 0.99, so "0.99 USD". A price of 123456 gives
     * "1,234.56 USD" because of the grouping flag. If there is no coin product, the result is
     * RechargeListEmptyError.
     */
    override suspend fun fetchToken(): Resource<String> {
        if (formattedPrice != null) {
            return Resource.Success(formattedPrice!!)
        } else {
            var localProductList = productList
            if (localProductList == null) {
                when (val ret = getChannelHandler(PayChannel.Google).consumeOrder()) {
                    is Resource.Failure -> return ret
                    else -> {
                    }
                }
                when (val ret = fetchRechargeList(PayChannel.Google)) {
                    is Resource.Failure -> return ret
                    is Resource.Success -> localProductList = ret.data
                }
            }
            // localProductList is non-null here because it was either cached already or assigned
            // in the Success branch above. An empty filter result makes getOrNull(0) return null.
            val cheapest = localProductList!!.filter { it.type == ProductType.Coin.type }
                .sortedBy { it.price }
                .getOrNull(0)
            if (cheapest != null) {
                formattedPrice = String.format(
                    Locale.ENGLISH,
                    "%,.2f %s",
                    cheapest.price.toFloat() / 100,
                    cheapest.currency
                )
                return Resource.Success(formattedPrice!!)
            }
            return Resource.Failure(RechargeListEmptyError())
        }
    }

    /**
     * Forwards every activity result to the Google handler, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getChannelHandler(PayChannel.Google).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches the server recharge list for one channel, asks the channel handler for the sku
     * details of those sku ids, and keeps only the products the channel returned. On success the
     * merged list is stored in productList and returned. On any failure productList keeps its
     * previous value.
     */
    override suspend fun fetchRechargeList(channel: PayChannel): Resource<List<ProductInfo>> {
        val ret = walletHttpService.queryRechargeList(
            RechargeListReq(
                channels = listOf(channel.value)
            )
        )
        Logger.i("tag_pay", "getRechargeList", ret)
        if (ret is Resource.Success) {
            // Reads only the configs entry keyed by ProductConfigChannel.Default. A missing data,
            // configs, key or products list counts as empty and ends with code 1010.
            val rechargeData = ret.data.data?.configs?.get(ProductConfigChannel.Default.value)?.products
            if (rechargeData.isNullOrEmpty()) {
                PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).also {
                    it.type.set(channel.toStatType())
                    it.result.set(CommonEventValue.Result.FAILED)
                    it.code.set(1010)
                }.report()
                return Resource.Failure(RechargeListEmptyError())
            }
            PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).also {
                it.type.set(channel.toStatType())
                it.result.set(CommonEventValue.Result.SUCCESS)
            }.report()
            val skuList = rechargeData.map { it.skuId }
            val skuRet = getChannelHandler(channel).queryPurchases(skuList)
            val payProductInfoList = when (skuRet) {
                is Resource.Success -> {
                    // sb collects "sku:currency price," pairs for the stat reason, for example
                    // "coin_1:USD 990000,", including a trailing comma.
                    val sb = StringBuilder()
                    val list = mutableListOf<PayProductInfo>()
                    for (item in skuRet.data){
                        list.add(item)
                        sb.append("${item.sku}:${item.currency} ${item.price},")
                    }
                    PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).also {
                        it.type.set(channel.toStatType())
                        it.result.set(CommonEventValue.Result.SUCCESS)
                        it.reason.set(sb.toString())
                    }.report()
                    list
                }
                is Resource.Failure -> {
                    PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).also {
                        it.type.set(channel.toStatType())
                        it.result.set(CommonEventValue.Result.FAILED)
                        it.code.set(skuRet.error.serverCode)
                    }.report()
                    // Returns the sku-detail failure as is, so the caller sees the channel's own
                    // error.
                    return skuRet
                }
            }

            productList = mergeSkuDetails(rechargeData, payProductInfoList)
            return Resource.Success(productList!!)
        } else {
            // The when above handles only Success and Failure, so a non-Success result is a
            // Failure and this cast holds.
            val failure = ret as Resource.Failure
            PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).also {
                it.type.set(channel.toStatType())
                it.result.set(CommonEventValue.Result.FAILED)
                it.code.set(failure.error.serverCode)
            }.report()
            return failure
        }
    }

    /**
     * Runs the channel's consumeOrder and returns its result unchanged.
     */
    override suspend fun initChannel(channel: PayChannel): Resource<Any> {
        return getChannelHandler(channel).consumeOrder()
    }

    /**
     * Launches the background pending-purchase pass and returns at once. The pass keeps running in
     * its own coroutine scope after this call returns.
     */
    override fun release() {
        queryAndHandleUnDealPurchases(PayChannel.Google)
    }

    /**
     * Buys one product in this order: fetch the sku details, optionally refresh the price, use the
     * given order id or create one on the server, and start the channel payment. A purchased
     * result then goes to onPurchasedResult with source 0. Each early exit returns a Failure that
     * carries a PayError code or the underlying error.
     */
    override suspend fun buyProduct(
        activity: Activity,
        productInfo: ProductInfo,
        orderId: String?
    ): Resource<Any> {
        val skuRet = querySku(productInfo)
        if (skuRet is Resource.Failure) {
            return skuRet
        }
        val skuInfo = (skuRet as Resource.Success<PayProductInfo>).data
        // Example: a channel price of 12990000 becomes 12990000 / 10000 = 1299 in
        // productInfo.price, and the order request below formats that as "12.99". The passed-in
        // object is changed in place.
        if (productInfo.isPriceUpdatable) {
            productInfo.price = skuInfo.price / 10000
            productInfo.currency = skuInfo.currency
        }
        // A non-null orderId is used as given, even when it is empty. Otherwise the run block
        // creates an order, and a return inside that block leaves buyProduct.
        val finalOrderId = orderId?.let {
            it
        } ?: run {
            // Create the order on the server
            val formattedPrice = String.format(Locale.ENGLISH, "%.2f", productInfo.price.toFloat() / 100)
            val orderRet = walletHttpService.createOrder(
                CreateOrderReq(
                    productId = productInfo.id.toString(),
                    productType = productInfo.type,
                    channel = productInfo.channel,
                    currency = productInfo.currency,
                    price = formattedPrice.toFloatOrNull()
                )
            )
            Logger.i("tag_pay", "createOrder", orderRet)
            if (orderRet !is Resource.Success) {
                // If there is no error object, the PayError below falls back to code 1004 with a
                // null message.
                val error = (orderRet as? Resource.Failure)?.error
                PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.FAILED)
                    it.code.set(error?.serverCode)
                    it.source.set(0)
                }.report()

                return Resource.Failure(
                    PayError(
                        error?.serverCode ?: 1004,
                        error?.msg
                    )
                )
            } else {
                // A missing orderId becomes an empty string, which the check below turns into code
                // 1005.
                orderRet.data.data?.orderId ?: ""
            }
        }
        // Also catches an empty orderId supplied by the caller.
        if (finalOrderId.isEmpty()) {
            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
                it.type.set(productInfo.channel.toChannelStatType())
                it.result.set(CommonEventValue.Result.FAILED)
                it.code.set(1005)
                it.source.set(0)
            }.report()
            return Resource.Failure(PayError(1005))
        }
        PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
            it.type.set(productInfo.channel.toChannelStatType())
            it.result.set(CommonEventValue.Result.SUCCESS)
            it.transactionId.set(finalOrderId)
            it.source.set(0)
        }.report()

        // The channel is read from productInfo.channel. An unknown value fails here, after the
        // order has already been created and reported as a success.
        val channel = PayChannel.fromValue(productInfo.channel)
            ?: return Resource.Failure(PayChannelUnKnowError())
        val payRet = getChannelHandler(channel).startPay(activity, skuInfo)
        // Only the first purchase in the result is examined.
        val purchase = payRet.purchaseInfo?.purchases?.getOrNull(0)
        // When resCode is 0, a pending purchase returns code 1012 without a PAY event, and a
        // purchased one goes on to verification. Anything else is reported and returned as 1006.
        if (payRet.resCode == 0) {
            if (purchase?.isPending == true) {
                return Resource.Failure(PayError(1012))
            } else if (purchase?.isPurchased == true) {
                PayStatEvent(PayStatEvent.Action.PAY).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.SUCCESS)
                    it.transactionId.set(finalOrderId)
                    it.externalOrderId.set(purchase.orderId)
                    it.idKey.set(purchase.orderId)
                }.report()
                return onPurchasedResult(productInfo, purchase, finalOrderId, 0)
            }
            PayStatEvent(PayStatEvent.Action.PAY).also {
                it.type.set(productInfo.channel.toChannelStatType())
                it.result.set(CommonEventValue.Result.FAILED)
                it.transactionId.set(finalOrderId)
                it.externalOrderId.set(purchase?.orderId)
                it.idKey.set(purchase?.orderId)
                it.code.set(1006)
            }.report()
            return Resource.Failure(PayError(1006))
        } else {
            // A purchased result is still verified when resCode is not 0, and in that case this
            // method reports no PAY event.
            if (purchase?.isPurchased == true) {
                return onPurchasedResult(productInfo, purchase, finalOrderId, 0)
            }
            PayStatEvent(PayStatEvent.Action.PAY).also {
                it.type.set(productInfo.channel.toChannelStatType())
                it.result.set(CommonEventValue.Result.FAILED)
                it.transactionId.set(finalOrderId)
                it.externalOrderId.set(purchase?.orderId)
                it.idKey.set(purchase?.orderId)
                it.code.set(payRet.resCode)
                it.op.set(if (purchase?.isPurchased == true) "purchased" else "")
            }.report()
            // The channel's resCode is passed through as the PayError code.
            return Resource.Failure(PayError(payRet.resCode))
        }
    }

    /**
     * Keeps each product whose skuId matches a sku detail, in recharge-list order, and copies sku,
     * price, currency and channel onto it in place. Unmatched products are dropped. Example:
     * products A and B with details only for B give [B], and a null list1 gives an empty list. If
     * sku entries repeat, the first match wins.
     */
    private fun mergeSkuDetails(
        list: List<ProductInfo>,
        list1: List<PayProductInfo>?
    ): List<ProductInfo> {
        val ret = mutableListOf<ProductInfo>()
        list.forEach { item ->
            list1?.firstOrNull {
                it.sku == item.skuId
            }?.let {
                item.displayName = it.sku
                // Same scaling as in buyProduct: 990000 becomes 99.
                item.price = it.price / 10000
                item.currency = it.currency
                item.channelConfig = it.channel.value
                ret.add(item)
            }
        }
        return ret
    }

    /**
     * The when must cover every PayChannel value, so a new value needs a branch here.
     */
    private fun getChannelHandler(channel: PayChannel): PayChannelService {
        return when (channel) {
            PayChannel.Google -> googleBilling
        }
    }

    /**
     * Runs on a new CoroutineScope with the background dispatcher, so it is not tied to any
     * caller, and its outcomes show up only as stats and logs. After consumeOrder succeeds, it
     * lists purchases with fetchProducts and skips any that are not purchased. Consumable
     * purchases go straight to the channel's verifyOrder. The others get a server order and then
     * go through onPurchasedResult with source 1.
     */
    private fun queryAndHandleUnDealPurchases(channel: PayChannel) {
        CoroutineScope(Dispatcher.background()).launch {
            val initRet = getChannelHandler(channel).consumeOrder()
            if (initRet !is Resource.Success) return@launch
            val queryRet = getChannelHandler(channel).fetchProducts()
            Logger.i("tag_pay", "queryPurchases", queryRet)
            if (queryRet !is Resource.Success) {
                PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).also {
                    it.result.set(CommonEventValue.Result.FAILED)
                    it.code.set((queryRet as? Resource.Failure)?.error?.serverCode)
                }.report()
                return@launch
            } else {
                PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).also {
                    it.result.set(CommonEventValue.Result.SUCCESS)
                }.report()
            }
            queryRet.data.purchases.forEach { purchase ->
                if (!purchase.isPurchased) {
                    return@forEach
                }
                if (purchase.isConsumable) {
                    // This branch does no server verification. Only the channel's verifyOrder
                    // runs, and it is reported as CONSUME_ORDER with source 1.
                    val consumeRet = getChannelHandler(channel).verifyOrder(purchase.purchaseToken)
                    if (consumeRet is Resource.Success) {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).also {
                            it.type.set(channel.toStatType())
                            it.result.set(CommonEventValue.Result.SUCCESS)
                            it.externalOrderId.set(purchase.orderId)
                            it.idKey.set(purchase.orderId)
                            it.source.set(1)
                        }.report()
                    } else {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).also {
                            it.type.set(channel.toStatType())
                            it.result.set(CommonEventValue.Result.FAILED)
                            it.externalOrderId.set(purchase.orderId)
                            it.idKey.set(purchase.orderId)
                            it.code.set((consumeRet as? Resource.Failure)?.error?.serverCode)
                            it.source.set(1)
                        }.report()
                    }
                } else {
                    var product: ProductInfo? = null
                    // fetchRechargeList fills productList as a side effect, which is why productList
                    // is read again after it succeeds.
                    if (productList.isNullOrEmpty()) {
                        val rechargeRet = fetchRechargeList(channel)
                        if (rechargeRet is Resource.Success) {
                            product = productList?.firstOrNull {
                                it.skuId == purchase.skuId
                            }
                        } else {
                            // A failed list fetch skips only this purchase. productList stays
                            // empty, so the next purchase tries the fetch again.
                            return@forEach
                        }
                    } else {
                        product = productList?.firstOrNull {
                            it.skuId == purchase.skuId
                        }
                    }
                    // A purchase whose skuId is not in the merged list is skipped.
                    if (product == null) {
                        return@forEach
                    }
                    // product is a var, so it is copied into a val to keep the non-null type. The
                    // order request that follows sends no currency or price, unlike the one in
                    // buyProduct.
                    val finalProduct = product
                    // Create the order on the server
                    val orderRet = walletHttpService.createOrder(
                        CreateOrderReq(
                            productId = finalProduct.id.toString(),
                            productType = finalProduct.type,
                            channel = finalProduct.channel
                        )
                    )
                    Logger.i("tag_pay", "createOrder", orderRet)
                    if (orderRet !is Resource.Success) {
                        val error = (orderRet as? Resource.Failure)?.error
                        PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
                            it.type.set(finalProduct.channel.toChannelStatType())
                            it.result.set(CommonEventValue.Result.FAILED)
                            it.code.set(error?.serverCode)
                            it.source.set(1)
                        }.report()
                    } else {
                        val orderId = orderRet.data.data?.orderId ?: ""
                        if (orderId.isNotEmpty()) {
                            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
                                it.type.set(finalProduct.channel.toChannelStatType())
                                it.result.set(CommonEventValue.Result.SUCCESS)
                                it.transactionId.set(orderId)
                            }.report()
                            // The result of onPurchasedResult is ignored here, so its own stat
                            // events are the only record of the outcome.
                            onPurchasedResult(finalProduct, purchase, orderId, 1)
                        } else {
                            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).also {
                                it.type.set(finalProduct.channel.toChannelStatType())
                                it.result.set(CommonEventValue.Result.FAILED)
                                it.code.set(1005)
                                it.source.set(1)
                            }.report()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the channel for the details of one sku and returns the first entry. An empty list
     * returns PayError 1009 through the return inside run, which leaves querySku rather than only
     * the lambda. An unknown channel returns PayChannelUnKnowError.
     */
    private suspend fun querySku(productInfo: ProductInfo): Resource<PayProductInfo> {
        val channel = PayChannel.fromValue(productInfo.channel)
            ?: return Resource.Failure(PayChannelUnKnowError())
        val skuList = listOf(productInfo.skuId)
        val queryRet: Resource<List<PayProductInfo>> =
            getChannelHandler(channel).queryPurchases(skuList)
        return when (queryRet) {
            is Resource.Success -> Resource.Success(queryRet.data.getOrNull(0) ?: run {
                return Resource.Failure(PayError(1009))
            })
            is Resource.Failure -> queryRet
        }
    }

    /**
     * Verifies the purchase with the server and then consumes it through the channel, tagging
     * every stat event with source. The return value depends only on verification: consume
     * failures are reported, but the method still returns Success.
     */
    private suspend fun onPurchasedResult(
        productInfo: ProductInfo,
        purchase: PurchaseInfo,
        finalOrderId: String,
        source: Int
    ): Resource<Any> {
        val channel = PayChannel.fromValue(productInfo.channel)
            ?: return Resource.Failure(PayChannelUnKnowError())
        // err holds only the latest failure and is reset to null on success. So fail, fail,
        // succeed ends with err null, and the method continues to consumption.
        var err: DownloadError? = null
        // Verify the order on the server, up to three attempts
        for (i in 0..2) {
            val payRet = walletHttpService.verifyOrder(
                VerifyOrderReq(
                    orderId = purchase.orderId,
                    innerOrderId = finalOrderId,
                    packageName = AppInfo.getPackageName(),
                    skuId = purchase.skuId,
                    purchaseToken = purchase.purchaseToken,
                    channel = productInfo.channel,
                    purchaseData = purchase.purchaseData,
                    purchaseDataSignature = purchase.purchaseDataSignature,
                    signatureAlgorithm = purchase.signatureAlgorithm
                )
            )
            Logger.logResult("tag_pay", "verifyOrder", payRet)
            if (payRet is Resource.Success) {
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.SUCCESS)
                    it.transactionId.set(finalOrderId)
                    it.externalOrderId.set(purchase.orderId)
                    it.idKey.set(purchase.orderId)
                    it.source.set(source)
                }.report()
                // Runs on another thread and is not awaited before consumption starts.
                reportPurchaseAsync(productInfo, finalOrderId, purchase.orderId)
                err = null
                break
            } else {
                val error = (payRet as? Resource.Failure)?.error
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.FAILED)
                    it.code.set(error?.serverCode)
                    it.transactionId.set(finalOrderId)
                    it.externalOrderId.set(purchase.orderId)
                    it.idKey.set(purchase.orderId)
                    it.source.set(source)
                }.report()
                err = error
            }
        }
        // Reached after all three verify attempts failed. The code and message of the last failure
        // are returned.
        if (err != null) {
            return Resource.Failure(PayError(err?.serverCode ?: 1008, err?.msg))
        }
        // Consume the purchase, up to three attempts
        for (i in 1..3) {
            // The loop stops at the first success. After three failures it falls through to the
            // Success below.
            val consumeRet =
                getChannelHandler(channel).verifyOrder(purchase.purchaseToken)
            if (consumeRet is Resource.Success) {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.SUCCESS)
                    it.transactionId.set(finalOrderId)
                    it.externalOrderId.set(purchase.orderId)
                    it.idKey.set(purchase.orderId)
                    it.source.set(source)
                }.report()
                break
            } else {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).also {
                    it.type.set(productInfo.channel.toChannelStatType())
                    it.result.set(CommonEventValue.Result.FAILED)
                    it.code.set((consumeRet as? Resource.Failure)?.error?.serverCode)
                    it.transactionId.set(finalOrderId)
                    it.externalOrderId.set(purchase.orderId)
                    it.idKey.set(purchase.orderId)
                    it.source.set(source)
                }.report()
            }
        }
        return Resource.Success(Any())
    }

    /**
     * Runs on Dispatcher.executor(). The id is added to reportedOrderIdSet with an atomic update.
     * The purchase report and the display mode change run when this call's lambda found the id
     * absent, so a later call with the same id finds it and skips them.
     */
    private fun reportPurchaseAsync(productInfo: ProductInfo, finalOrderId: String, purchaseOrderId: String) {
        Dispatcher.executor().execute {
            var shouldReport = false
            reportedOrderIdSet.update { current ->
                if (current.contains(purchaseOrderId)) {
                    current
                } else {
                    shouldReport = true
                    current + purchaseOrderId
                }
            }
            if (shouldReport) {
                StandardStat.reportPurchase(productInfo.name, finalOrderId, purchaseOrderId)
                ProfileModule.instance.setDisplayMode(FromScene.CHARGE.scene)
            }
        }
    }
}

/**
 * Creates one PayManager lazily on first access and shares it. Java callers reach it through
 * payManagerInstance.
 */
@get:JvmName("payManagerInstance")
val payManager: PayManager2 by lazy { PayManager() }

/**
 * Returns the same shared instance as payManager.
 */
fun getPayManager(): PayManager2 = payManager

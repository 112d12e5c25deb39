/*
 * Declares the operations one payment channel provides: loading product details, starting a
 * purchase from an Activity, and verifying, consuming and querying orders, mostly as suspending
 * calls wrapped in Resource.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import app.billing.PurchaseResult
import billing.PayProductInfo
import billing.PurchaseDetail
import com.lanlatix.frame.base.Resource

interface PayChannelService {
    suspend fun fetchProducts(): Resource<PurchaseDetail>

    suspend fun verifyOrder(orderId: String): Resource<Any>

    /**
     * Unlike the other suspending calls, this returns a PurchaseResult directly rather than a
     * Resource.
     */
    suspend fun startPay(activity: Activity, product: PayProductInfo): PurchaseResult

    /**
     * The empty default body means implementations need not override it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    suspend fun consumeOrder(): Resource<Any>

    suspend fun queryPurchases(skus: List<String>): Resource<List<PayProductInfo>>
}

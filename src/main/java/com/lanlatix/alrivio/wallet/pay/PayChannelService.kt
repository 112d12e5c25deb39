package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import app.billing.PurchaseResult
import billing.PayProductInfo
import billing.PurchaseDetail
import com.lanlatix.frame.base.Resource as Resource2

interface PayChannelService {
    suspend fun fetchProducts(): Resource2<PurchaseDetail>

    suspend fun verifyOrder(orderId: String): Resource2<Any>

    suspend fun startPay(activity: Activity, product: PayProductInfo): PurchaseResult

    /**
     * Does nothing by default. Only channels that complete payment through an activity result need
     * to override this.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    suspend fun consumeOrder(): Resource2<Any>

    suspend fun queryPurchases(skus: List<String>): Resource2<List<PayProductInfo>>
}
